/*
 * Defines the change-server action as a single shared object whose equality, hash and string form
 * never depend on instance state.
 */
package awg.feature.changeserver.presentation;

public final class ChangeServerAction$ChangeServer extends ChangeServerAction {
    public static final ChangeServerAction$ChangeServer INSTANCE = new ChangeServerAction$ChangeServer();

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any instance of this class counts as equal, not only INSTANCE itself.
        if (!(other instanceof ChangeServerAction$ChangeServer)) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        return 1581308234;
    }

    public String toString() {
        return "ChangeServer";
    }
}
