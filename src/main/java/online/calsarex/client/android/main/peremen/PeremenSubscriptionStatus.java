/*
 * Marker interface with no methods, implemented by the Empty, Expired, Guest, Premium and Trial
 * statuses.
 */
package online.calsarex.client.android.main.peremen;

public interface PeremenSubscriptionStatus {

}
