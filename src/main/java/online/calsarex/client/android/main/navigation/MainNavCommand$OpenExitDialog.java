/*
 * Singleton command that MainNavigator publishes for ExitDialogDestination. It has no fields,
 * equals succeeds for any object of this exact type, and hashCode returns a fixed constant to stay
 * consistent.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$OpenExitDialog
        extends MainNavCommand {
    public static final MainNavCommand$OpenExitDialog INSTANCE = new MainNavCommand$OpenExitDialog();

    private MainNavCommand$OpenExitDialog() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$OpenExitDialog)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 88971884;
    }

    public String toString() {
        return "OpenExitDialog";
    }
}
