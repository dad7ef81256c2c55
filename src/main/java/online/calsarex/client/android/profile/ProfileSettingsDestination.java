/*
 * Serializable singleton destination for the profile settings screen. It lazily builds and caches
 * an object serializer. Equality, hash and string form are constants that do not depend on any
 * instance state.
 */
package online.calsarex.client.android.profile;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class ProfileSettingsDestination implements VpnnDestinations {
    public static final ProfileSettingsDestination INSTANCE = new ProfileSettingsDestination();
    /**
     * The ObjectSerializer uses the fully qualified class name and always hands back INSTANCE.
     * Under PUBLICATION mode, concurrent first calls may each build one, but only the first is
     * kept.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0<KSerializer<ProfileSettingsDestination>>) () -> new ObjectSerializer<>("online.calsarex.client.android.profile.ProfileSettingsDestination", INSTANCE));

    private ProfileSettingsDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "ProfileSettingsDestination";
    }

    public int hashCode() {
        return 578716563;
    }

    public boolean equals(Object other) {
        // Matches any instance of the class, so it agrees with the constant hash.
        return this == other || (other instanceof ProfileSettingsDestination);
    }
}
