/*
 * Singleton command that MainNavigator emits for MainSubscriptionExpiredDestination. With no
 * state, equality reduces to a type check, and hashCode returns a constant so instances that are
 * equal always hash alike.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$OpenSubscriptionExpiredBanner
        extends MainNavCommand {
    public static final MainNavCommand$OpenSubscriptionExpiredBanner INSTANCE = new MainNavCommand$OpenSubscriptionExpiredBanner();

    private MainNavCommand$OpenSubscriptionExpiredBanner() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$OpenSubscriptionExpiredBanner)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -1699311250;
    }

    public String toString() {
        return "OpenSubscriptionExpiredBanner";
    }
}
