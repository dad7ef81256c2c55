package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.ResultKt;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

/**
 * Serializable singleton route. The private constructor keeps INSTANCE as the only value.
 */
@Serializable
public final class OnboardingMagicDestination implements VpnnDestinations {
    public static final OnboardingMagicDestination INSTANCE = new OnboardingMagicDestination();
    public static final Lazy $cachedSerializer$delegate;

    static {
        KoinApplicationKt$$ExternalSyntheticLambda0 lambda = new KoinApplicationKt$$ExternalSyntheticLambda0(13);
        // With PUBLICATION, concurrent first calls may each build a serializer, but every caller
        // receives the first one stored.
        $cachedSerializer$delegate = ResultKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda);
    }

    private OnboardingMagicDestination() {}

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
