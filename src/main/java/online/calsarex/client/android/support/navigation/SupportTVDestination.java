/*
 * A serializable navigation destination with no state, held as one shared INSTANCE. It compares
 * equal to any object of its own type. Its serializer is built lazily on the first call to
 * serializer() and cached afterwards.
 */
package online.calsarex.client.android.support.navigation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class SupportTVDestination implements VpnnDestinations {
    public static final SupportTVDestination INSTANCE = new SupportTVDestination();
    /**
     * Caches the serializer. Under PUBLICATION mode, concurrent first calls may each build one,
     * but only a single instance is kept and returned.
     */
    public static final Lazy $cachedSerializer$delegate;

    static {
        KoinApplicationKt$$ExternalSyntheticLambda0 lambda = new KoinApplicationKt$$ExternalSyntheticLambda0(26);
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda);
    }

    /**
     * Private, so INSTANCE remains the only object of this type.
     */
    private SupportTVDestination() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupportTVDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The same value for every instance, as equals requires when all instances are equal.
        return -822651572;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "SupportTVDestination";
    }
}
