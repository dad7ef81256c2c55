/*
 * Immutable screen state with an error flag and a loading flag. Equality and hashing use only
 * those two flags. The text form also reports a button-enabled value that is fixed at true.
 */
package online.calsarex.client.android.changeserver.presentation.vpneko;

public final class ChangeServerScreenState {
    public final boolean isError;
    public final boolean isLoading;

    public ChangeServerScreenState(boolean isError, boolean isLoading) {
        this.isError = isError;
        this.isLoading = isLoading;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeServerScreenState)) {
            return false;
        }
        ChangeServerScreenState changeServerScreenState = (ChangeServerScreenState) obj;
        return this.isError == changeServerScreenState.isError && this.isLoading == changeServerScreenState.isLoading;
    }

    // changeServerButtonEnabled is always true
    public final int hashCode() {
        // The hash works out to (hash(true)*31 + hash(isError))*31 + hash(isLoading), so the fixed
        // term shifts every state by the same amount and equal states still hash alike.
        return Boolean.hashCode(this.isLoading) + (Boolean.hashCode(true) * 31 + Boolean.hashCode(this.isError)) * 31;
    }

    public final String toString() {
        return "ChangeServerScreenState(changeServerButtonEnabled=true, isError=" + this.isError + ", isLoading=" + this.isLoading + ")";
    }
}
