/*
 * Stateless singleton command that MainNavigator publishes for NavigateBack. Any instance equals
 * INSTANCE because equality checks only the type, and the constant hash keeps the two consistent.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$Back
        extends MainNavCommand {
    public static final MainNavCommand$Back INSTANCE = new MainNavCommand$Back();

    private MainNavCommand$Back() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$Back)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 879216739;
    }

    public String toString() {
        return "Back";
    }
}
