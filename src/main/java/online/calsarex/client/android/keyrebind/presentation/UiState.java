/*
 * Immutable value holding one loading flag. Equality and hash depend on isLoading alone, so two
 * states with the same flag are interchangeable.
 */
package online.calsarex.client.android.keyrebind.presentation;

public final class UiState {
    public final boolean isLoading;

    public UiState(boolean isLoading) {
        this.isLoading = isLoading;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof UiState)) {
            return false;
        }
        UiState uiState = (UiState) other;
        return this.isLoading == uiState.isLoading;
    }

    public int hashCode() {
        return Boolean.hashCode(this.isLoading);
    }

    public String toString() {
        return "UiState(isLoading=" + this.isLoading + ")";
    }
}
