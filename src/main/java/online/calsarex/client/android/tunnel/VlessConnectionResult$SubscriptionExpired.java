/*
 * Singleton SubscriptionExpired case of VlessConnectionResult. equals matches any instance of this
 * class, so all instances are interchangeable, and hashCode and toString return fixed values.
 */
package online.calsarex.client.android.tunnel;

public final class VlessConnectionResult$SubscriptionExpired implements VlessConnectionResult {
    public static final VlessConnectionResult$SubscriptionExpired INSTANCE = new VlessConnectionResult$SubscriptionExpired();

    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof VlessConnectionResult$SubscriptionExpired);
    }

    public final int hashCode() {
        return -530069910;
    }

    public final String toString() {
        return "SubscriptionExpired";
    }
}
