/*
 * Singleton command that MainNavigator publishes for ProfileDestination. It carries no fields; any
 * instance of this type equals another, and hashCode returns a single constant that matches that
 * rule.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$NavigateToProfile
        extends MainNavCommand {
    public static final MainNavCommand$NavigateToProfile INSTANCE = new MainNavCommand$NavigateToProfile();

    private MainNavCommand$NavigateToProfile() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$NavigateToProfile)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1950732865;
    }

    public String toString() {
        return "NavigateToProfile";
    }
}
