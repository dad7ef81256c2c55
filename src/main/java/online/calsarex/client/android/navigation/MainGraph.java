/*
 * Main navigation destination without fields. It exposes INSTANCE and a lazily cached serializer.
 * Equality depends only on the type, and the hash is a constant, so every MainGraph value acts as
 * one key.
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
public final class MainGraph implements VpnnDestinations{
    
    public static final MainGraph INSTANCE = new MainGraph();
    
    /**
     * The serializer is built on the first getValue. In PUBLICATION mode, racing threads may build
     * extra copies, but only the first one stored is returned.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(6));
    
    private MainGraph() {
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final String toString() {
        return "MainGraph";
    }

    public final int hashCode() {
        return 1856557351;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // The type test alone decides equality, because the class has no state to compare.
        if (!(obj instanceof MainGraph)) {
            return false;
        }
        return true;
    }
}
