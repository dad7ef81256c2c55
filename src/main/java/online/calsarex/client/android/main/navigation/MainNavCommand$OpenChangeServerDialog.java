/*
 * Stateless singleton command produced when MainNavigator receives ChangeServerDestination.
 * Because equals checks only the type, two consecutive identical commands compare equal, which
 * matters to a StateFlow that drops equal values.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$OpenChangeServerDialog
        extends MainNavCommand {
    public static final MainNavCommand$OpenChangeServerDialog INSTANCE = new MainNavCommand$OpenChangeServerDialog();

    private MainNavCommand$OpenChangeServerDialog() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$OpenChangeServerDialog)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1626948959;
    }

    public String toString() {
        return "OpenChangeServerDialog";
    }
}
