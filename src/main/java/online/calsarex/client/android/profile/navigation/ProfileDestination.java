/*
 * A serializable navigation destination with no state, kept as the single shared INSTANCE. Any two
 * instances compare equal. serializer() returns the serializer built by the lazy delegate, which
 * is created on the first call and reused after that.
 */
package online.calsarex.client.android.profile.navigation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class ProfileDestination implements VpnnDestinations {
    public static final ProfileDestination INSTANCE = new ProfileDestination();
    /**
     * Backs serializer(). With PUBLICATION mode, concurrent first calls may each run the factory
     * lambda, but only one result is stored, and every later call returns that result.
     */
    public static final Lazy $cachedSerializer$delegate;

    static {
        KoinApplicationKt$$ExternalSyntheticLambda0 lambda = new KoinApplicationKt$$ExternalSyntheticLambda0(20);
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda);
    }

    /**
     * Private, so INSTANCE is the only object of this type that can exist.
     */
    private ProfileDestination() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ProfileDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A fixed constant. It stays consistent with equals, which treats every instance as the
        // same value.
        return 1560504142;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "ProfileDestination";
    }
}
