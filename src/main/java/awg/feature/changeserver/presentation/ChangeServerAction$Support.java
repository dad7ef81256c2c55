/*
 * Defines the support action as a single shared object whose equality, hash and string form never
 * depend on instance state.
 */
package awg.feature.changeserver.presentation;

public final class ChangeServerAction$Support extends ChangeServerAction {
    public static final ChangeServerAction$Support INSTANCE = new ChangeServerAction$Support();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, not only INSTANCE itself.
        if (!(other instanceof ChangeServerAction$Support)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return -1744172232;
    }

    public String toString() {
        return "Support";
    }
}
