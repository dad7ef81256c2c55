/*
 * Serializable navigation key for the payment screen. It is a singleton whose equality, hash and
 * name are fixed, and its serializer is created lazily and then cached.
 */
package online.calsarex.client.android.payment.navigation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class PaymentDestination implements VpnnDestinations {
    /**
     * PUBLICATION mode allows concurrent first calls to each run the factory. Only one result is
     * kept, so serializer() always returns the same object afterward.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(19));
    public static final PaymentDestination INSTANCE = new PaymentDestination();

    /**
     * A private constructor leaves INSTANCE as the only instance created inside this class.
     */
    private PaymentDestination() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PaymentDestination)) {
            return false;
        }
        return true;
    }

    public final int hashCode() {
        // A fixed hash agrees with equals, which treats every PaymentDestination as equal.
        return 1512979054;
    }

    public final KSerializer serializer() {
        // The cast assumes the lazy factory produces a KSerializer; any other type would throw
        // ClassCastException here.
        return (KSerializer) PaymentDestination.$cachedSerializer$delegate.getValue();
    }

    public final String toString() {
        return "PaymentDestination";
    }
}
