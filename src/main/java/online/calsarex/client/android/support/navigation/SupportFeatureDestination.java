/*
 * A stateless, serializable navigation destination exposed as the shared INSTANCE. Every instance
 * equals every other. serializer() returns a serializer that the lazy delegate creates on first
 * access and then caches.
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
public final class SupportFeatureDestination implements VpnnDestinations {
    public static final SupportFeatureDestination INSTANCE = new SupportFeatureDestination();
    /**
     * Supplies serializer() with a cached value. PUBLICATION mode may run the factory in several
     * threads at once on first use, but only one value is stored.
     */
    public static final Lazy $cachedSerializer$delegate;

    static {
        KoinApplicationKt$$ExternalSyntheticLambda0 lambda = new KoinApplicationKt$$ExternalSyntheticLambda0(25);
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda);
    }

    /**
     * Private, which leaves INSTANCE as the sole object of this class.
     */
    private SupportFeatureDestination() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupportFeatureDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Constant across instances, matching equals, which compares only the type.
        return 578867768;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "SupportFeatureDestination";
    }
}
