/*
 * Defines the close action as a single shared object whose equality, hash and string form never
 * depend on instance state.
 */
package awg.feature.changeserver.presentation;

public final class ChangeServerAction$Close extends ChangeServerAction {
    public static final ChangeServerAction$Close INSTANCE = new ChangeServerAction$Close();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, not only INSTANCE itself.
        if (!(other instanceof ChangeServerAction$Close)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 541798305;
    }

    public String toString() {
        return "Close";
    }
}
