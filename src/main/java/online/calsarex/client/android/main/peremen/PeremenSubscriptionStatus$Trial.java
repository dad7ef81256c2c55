/*
 * Trial subscription status with a paid-until moment in seconds. Two Trials are equal exactly when
 * their moments match, and the hash comes from Long.hashCode.
 */
package online.calsarex.client.android.main.peremen;

public final class PeremenSubscriptionStatus$Trial implements PeremenSubscriptionStatus {
    /**
     * Seconds, the same unit as Premium's field of the same name.
     */
    public final long paidUntilSeconds;

    public PeremenSubscriptionStatus$Trial(long paidUntilSeconds) {
        this.paidUntilSeconds = paidUntilSeconds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A Premium with the same paidUntilSeconds fails this check, so a trial and a paid period
        // never compare equal.
        if (!(obj instanceof PeremenSubscriptionStatus$Trial)) {
            return false;
        }
        PeremenSubscriptionStatus$Trial peremenSubscriptionStatus$Trial = (PeremenSubscriptionStatus$Trial) obj;
        return this.paidUntilSeconds == peremenSubscriptionStatus$Trial.paidUntilSeconds;
    }

    public final int hashCode() {
        return Long.hashCode(this.paidUntilSeconds);
    }

    public final String toString() {
        return "Trial(paidUntilSeconds=" + this.paidUntilSeconds + ")";
    }
}
