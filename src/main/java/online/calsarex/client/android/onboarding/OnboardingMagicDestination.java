/*
 * Serializable singleton navigation route whose serializer is an ObjectSerializer keyed by the
 * class's full name and returning INSTANCE on decode, so decoding never produces a second object.
 */
package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlinx.serialization.internal.ObjectSerializer;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class OnboardingMagicDestination implements VpnnDestinations {
    public static final OnboardingMagicDestination INSTANCE = new OnboardingMagicDestination();
    public static final Lazy $cachedSerializer$delegate;

    static {
        Function0<KSerializer<OnboardingMagicDestination>> lambda = () -> new ObjectSerializer<>("online.calsarex.client.android.onboarding.OnboardingMagicDestination", INSTANCE);
        // PUBLICATION mode lets racing first callers each build a serializer, but only one is
        // kept, and later serializer() calls return that stored one.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda);
    }

    private OnboardingMagicDestination() {}

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
