/*
 * One shared, data-free status for an expired subscription, compared by identity.
 */
package online.calsarex.client.android.main.peremen;

public final class PeremenSubscriptionStatus$Expired implements PeremenSubscriptionStatus {
    public static final PeremenSubscriptionStatus$Expired INSTANCE = new PeremenSubscriptionStatus$Expired();
}
