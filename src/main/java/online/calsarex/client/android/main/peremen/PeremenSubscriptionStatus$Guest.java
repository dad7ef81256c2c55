/*
 * Guest subscription status that holds a free time allowance in milliseconds. equals, hashCode and
 * toString use only that number, so two Guest statuses with the same allowance are equal and hash
 * alike.
 */
package online.calsarex.client.android.main.peremen;

public final class PeremenSubscriptionStatus$Guest implements PeremenSubscriptionStatus {
    /**
     * Free time in milliseconds, stored exactly as given. It has no range check, so zero or
     * negative values are kept.
     */
    public final long availableFreeMillis;

    public PeremenSubscriptionStatus$Guest(long availableFreeMillis) {
        this.availableFreeMillis = availableFreeMillis;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // A Premium or Trial status with the same number is still unequal, because the class is
        // checked first.
        if (!(obj instanceof PeremenSubscriptionStatus$Guest)) {
            return false;
        }
        PeremenSubscriptionStatus$Guest peremenSubscriptionStatus$Guest = (PeremenSubscriptionStatus$Guest) obj;
        return this.availableFreeMillis == peremenSubscriptionStatus$Guest.availableFreeMillis;
    }

    public final int hashCode() {
        return Long.hashCode(this.availableFreeMillis);
    }

    public final String toString() {
        return "Guest(availableFreeMillis=" + this.availableFreeMillis + ")";
    }
}
