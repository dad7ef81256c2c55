/*
 * A data-free singleton ChangeServerAction with type-based equality, a fixed hashCode and its bare
 * name as toString.
 */
package online.calsarex.client.android.changeserver.presentation;

public final class ChangeServerAction$Close extends ChangeServerAction {

    public static final ChangeServerAction$Close INSTANCE;

    static {
        INSTANCE = new ChangeServerAction$Close();
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is by type alone, so another instance still matches INSTANCE.
        return this == other ? true : other instanceof ChangeServerAction$Close;
    }

    @Override
    public final int hashCode() {
        return 162389272;
    }

    @Override
    public final String toString() {
        return "Close";
    }
}
