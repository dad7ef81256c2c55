/*
 * Serializable singleton destination for the profile screen. Its serializer is built once on
 * demand and then cached. Equality, hashing and the string form do not depend on any state.
 */
package online.calsarex.client.android.profile;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.internal.ObjectSerializer;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class ProfileDestination implements VpnnDestinations {
    public static final ProfileDestination INSTANCE = new ProfileDestination();
    /**
     * Builds an ObjectSerializer keyed by the fully qualified class name that always returns
     * INSTANCE, so decoding yields the same singleton; INSTANCE is declared first, so it is set
     * before this runs.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0<KSerializer<ProfileDestination>>) () -> new ObjectSerializer<>("online.calsarex.client.android.profile.ProfileDestination", INSTANCE));

    private ProfileDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "ProfileDestination";
    }

    public int hashCode() {
        return 1879155638;
    }

    public boolean equals(Object other) {
        // Any instance of the class counts as equal, which matches the constant hash.
        return this == other || (other instanceof ProfileDestination);
    }
}
