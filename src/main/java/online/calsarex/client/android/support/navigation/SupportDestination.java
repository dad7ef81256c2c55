/*
 * A serializable, stateless navigation destination kept as the shared INSTANCE. Equality depends
 * only on the type. serializer() hands out the value held by the lazy delegate, which is built on
 * the first call and then cached.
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
public final class SupportDestination implements VpnnDestinations {
    public static final SupportDestination INSTANCE = new SupportDestination();
    /**
     * Holds the cached serializer. In PUBLICATION mode, racing first calls may each run the
     * factory, but a single result is kept and returned from then on.
     */
    public static final Lazy $cachedSerializer$delegate;

    static {
        KoinApplicationKt$$ExternalSyntheticLambda0 lambda = new KoinApplicationKt$$ExternalSyntheticLambda0(23);
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda);
    }

    /**
     * Private, which keeps INSTANCE as the only object of this class.
     */
    private SupportDestination() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupportDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A constant hash that fits equals, since every instance of this class is equal to every
        // other.
        return 371682574;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "SupportDestination";
    }
}
