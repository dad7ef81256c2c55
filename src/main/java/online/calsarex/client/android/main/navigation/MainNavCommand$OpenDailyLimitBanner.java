/*
 * Singleton command that MainNavigator emits for MainDailyLimitDestination. It holds no state;
 * equality is decided by type alone, and the constant hash follows that rule so equal instances
 * hash the same.
 */
package online.calsarex.client.android.main.navigation;

public final class MainNavCommand$OpenDailyLimitBanner
        extends MainNavCommand {
    public static final MainNavCommand$OpenDailyLimitBanner INSTANCE = new MainNavCommand$OpenDailyLimitBanner();

    private MainNavCommand$OpenDailyLimitBanner() {
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MainNavCommand$OpenDailyLimitBanner)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return 653643988;
    }

    public String toString() {
        return "OpenDailyLimitBanner";
    }
}
