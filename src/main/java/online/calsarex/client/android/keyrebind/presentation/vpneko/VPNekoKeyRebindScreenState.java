/*
 * Immutable screen state pairing an app version string with a loading flag. Equality requires both
 * fields to match, and hashing combines both.
 */
package online.calsarex.client.android.keyrebind.presentation.vpneko;

public final class VPNekoKeyRebindScreenState {
    public final String appVersion;
    public final boolean isLoading;

    public VPNekoKeyRebindScreenState(String appVersion, boolean isLoading) {
        this.appVersion = appVersion;
        this.isLoading = isLoading;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VPNekoKeyRebindScreenState)) {
            return false;
        }
        VPNekoKeyRebindScreenState vPNekoKeyRebindScreenState = (VPNekoKeyRebindScreenState) other;
        // appVersion must be non-null here and in hashCode, since both dereference it.
        return this.appVersion.equals(vPNekoKeyRebindScreenState.appVersion) && this.isLoading == vPNekoKeyRebindScreenState.isLoading;
    }

    public int hashCode() {
        // Example: appVersion "b" (hash 98) with isLoading false gives 98*31+1237 = 4275.
        return Boolean.hashCode(this.isLoading) + (this.appVersion.hashCode() * 31);
    }

    public String toString() {
        return "VPNekoKeyRebindScreenState(appVersion=" + this.appVersion + ", isLoading=" + this.isLoading + ")";
    }
}
