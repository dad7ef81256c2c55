/*
 * Singleton command that MainNavigator publishes for MainPremiumAppliedNotificationDestination. It
 * carries no data; equals accepts any instance of this class and hashCode returns one constant, so
 * repeated sends of this command compare as the same value.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$OpenPremiumAppliedNotification
        extends MainNavCommand {
    public static final MainNavCommand$OpenPremiumAppliedNotification INSTANCE = new MainNavCommand$OpenPremiumAppliedNotification();

    private MainNavCommand$OpenPremiumAppliedNotification() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$OpenPremiumAppliedNotification)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 1926596759;
    }

    public String toString() {
        return "OpenPremiumAppliedNotification";
    }
}
