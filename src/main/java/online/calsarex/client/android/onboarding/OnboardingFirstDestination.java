/*
 * Serializable singleton navigation route; serializer() returns one KSerializer, built by the
 * lambda on first use and reused for every later call.
 */
package online.calsarex.client.android.onboarding;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class OnboardingFirstDestination implements VpnnDestinations {
    public static final OnboardingFirstDestination INSTANCE = new OnboardingFirstDestination();
    public static final Lazy $cachedSerializer$delegate;

    static {
        KoinApplicationKt$$ExternalSyntheticLambda0 lambda = new KoinApplicationKt$$ExternalSyntheticLambda0(12);
        // With PUBLICATION mode, threads racing on the first call may each run the lambda, but
        // only the first result is stored and handed to all later callers.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda);
    }

    private OnboardingFirstDestination() {}

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }
}
