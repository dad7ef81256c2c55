/*
 * Immutable value holder for a screen state: three ints and three flags set once in the
 * constructor, with equals, hashCode and toString built from all six fields in declaration order.
 */
package online.calsarex.client.android.changeserver.presentation;

public final class UiState {

    /**
     * The three ints are stored and compared as plain values; nothing here checks their range.
     */
    public final int title;
    public final int description;
    public final int icon;
    public final boolean isError;
    public final boolean isProgress;
    public final boolean isChangeEnabled;

    public UiState(int title, int description, int icon, boolean isError, boolean isProgress, boolean isChangeEnabled) {
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.isError = isError;
        this.isProgress = isProgress;
        this.isChangeEnabled = isChangeEnabled;
    }

    @Override
    public final boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        if(!(other instanceof UiState)) {
            return false;
        }
        // Fields are compared in declaration order, and the first difference returns false.
        if(this.title != ((UiState)other).title) {
            return false;
        }
        if(this.description != ((UiState)other).description) {
            return false;
        }
        if(this.icon != ((UiState)other).icon) {
            return false;
        }
        if(this.isError != ((UiState)other).isError) {
            return false;
        }
        if(this.isProgress != ((UiState)other).isProgress) {
            return false;
        }
        return this.isChangeEnabled == ((UiState)other).isChangeEnabled;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold that wraps on overflow: with title 1, description 2, icon 3 and all
        // flags false (each hashing to 1237), it runs 31, 1023, 31806, 1024333, 31792670 and
        // returns 31793907.
        int result = Integer.hashCode(this.title) * 31;
        result = (Integer.hashCode(this.description) + result) * 31;
        result = (Integer.hashCode(this.icon) + result) * 31;
        result = (Boolean.hashCode(this.isError) + result) * 31;
        result = (Boolean.hashCode(this.isProgress) + result) * 31;
        return Boolean.hashCode(this.isChangeEnabled) + result;
    }

    @Override
    public final String toString() {
        return "UiState(title=" + this.title + ", description=" + this.description + ", icon=" + this.icon + ", isError=" + this.isError + ", isProgress=" + this.isProgress + ", isChangeEnabled=" + this.isChangeEnabled + ")";
    }
}
