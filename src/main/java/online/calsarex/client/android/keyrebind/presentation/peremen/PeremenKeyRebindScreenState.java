/*
 * Immutable screen state pairing an app version string with a loading flag. Equality needs both
 * fields to match, and the hash combines them the same way.
 */
package online.calsarex.client.android.keyrebind.presentation.peremen;

public final class PeremenKeyRebindScreenState {
    public final String appVersion;
    public final boolean isLoading;

    public PeremenKeyRebindScreenState(String appVersion, boolean isLoading) {
        this.appVersion = appVersion;
        this.isLoading = isLoading;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PeremenKeyRebindScreenState)) {
            return false;
        }
        PeremenKeyRebindScreenState peremenKeyRebindScreenState = (PeremenKeyRebindScreenState) other;
        // appVersion must not be null, because equals calls its equals method directly.
        return this.appVersion.equals(peremenKeyRebindScreenState.appVersion) && this.isLoading == peremenKeyRebindScreenState.isLoading;
    }

    public int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false; appVersion "a" (hash 97) with
        // isLoading true gives 97*31+1231 = 4238.
        return Boolean.hashCode(this.isLoading) + (this.appVersion.hashCode() * 31);
    }

    public String toString() {
        return "PeremenKeyRebindScreenState(appVersion=" + this.appVersion + ", isLoading=" + this.isLoading + ")";
    }
}
