/*
 * Three separate empty-status instances, each built once in the static block, serve both as a
 * subscription status and as a bottom bar UI state.
 */
package online.calsarex.client.android.main.peremen;

public final class PeremenSubscriptionStatus$Empty implements PeremenMainScreenState.BottomBarUiState, PeremenSubscriptionStatus {
    public static final PeremenSubscriptionStatus$Empty INSTANCE$1;
    public static final PeremenSubscriptionStatus$Empty INSTANCE$2;
    public static final PeremenSubscriptionStatus$Empty INSTANCE;

    static {
        // equals is not overridden, so these three instances compare by identity and are never
        // equal to each other.
        INSTANCE$1 = new PeremenSubscriptionStatus$Empty();
        INSTANCE$2 = new PeremenSubscriptionStatus$Empty();
        INSTANCE = new PeremenSubscriptionStatus$Empty();
    }
}
