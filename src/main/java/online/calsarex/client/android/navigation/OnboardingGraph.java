/*
 * Onboarding navigation destination that carries no data and is reachable through INSTANCE. Its
 * kotlinx serializer is built lazily and cached. Equality checks only the type, and the hash code
 * is fixed.
 */
package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class OnboardingGraph implements VpnnDestinations{
    
    public static final OnboardingGraph INSTANCE = new OnboardingGraph();
    
    /**
     * The serializer is computed on the first serializer call and cached. With PUBLICATION,
     * concurrent first callers may each compute it, but all of them see the first stored value.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(8));
    
    private OnboardingGraph() {
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final String toString() {
        return "OnboardingGraph";
    }

    public final int hashCode() {
        return 2052536453;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof OnboardingGraph)) {
            return false;
        }
        // Any OnboardingGraph is equal to any other, matching the constant hashCode.
        return true;
    }
}
