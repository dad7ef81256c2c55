/*
 * Stateless singleton command that MainNavigator publishes when routed to LoginGraph. Equality
 * depends only on the class, and hashCode returns one constant so equal instances hash alike.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$LogOut
        extends MainNavCommand {
    public static final MainNavCommand$LogOut INSTANCE = new MainNavCommand$LogOut();

    private MainNavCommand$LogOut() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$LogOut)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -881954330;
    }

    public String toString() {
        return "LogOut";
    }
}
