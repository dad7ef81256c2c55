/*
 * Premium subscription status that holds the moment the paid period ends, in seconds. Equality,
 * hashing and the text form depend only on that value.
 */
package online.calsarex.client.android.main.peremen;

public final class PeremenSubscriptionStatus$Premium implements PeremenSubscriptionStatus {
    /**
     * Counted in seconds, while Guest counts its allowance in milliseconds. Convert before
     * comparing the two.
     */
    public final long paidUntilSeconds;

    public PeremenSubscriptionStatus$Premium(long paidUntilSeconds) {
        this.paidUntilSeconds = paidUntilSeconds;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A Trial with an equal paidUntilSeconds is not equal to this Premium, because the class
        // check fails first.
        if (!(obj instanceof PeremenSubscriptionStatus$Premium)) {
            return false;
        }
        PeremenSubscriptionStatus$Premium peremenSubscriptionStatus$Premium = (PeremenSubscriptionStatus$Premium) obj;
        return this.paidUntilSeconds == peremenSubscriptionStatus$Premium.paidUntilSeconds;
    }

    public final int hashCode() {
        return Long.hashCode(this.paidUntilSeconds);
    }

    public final String toString() {
        return "Premium(paidUntilSeconds=" + this.paidUntilSeconds + ")";
    }
}
