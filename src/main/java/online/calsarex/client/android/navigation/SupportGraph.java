/*
 * Support navigation destination with no fields, exposed through INSTANCE. Its KSerializer is
 * built lazily and cached. equals checks only the type and hashCode is constant, so every
 * SupportGraph value behaves the same as a key.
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
public final class SupportGraph implements VpnnDestinations{
    
    public static final SupportGraph INSTANCE = new SupportGraph();
    
    /**
     * The first serializer call builds the value. Under PUBLICATION, racing threads may build
     * extra copies, but each caller gets the first stored one.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(11));
    
    private SupportGraph() {
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final String toString() {
        return "SupportGraph";
    }

    public final int hashCode() {
        return -1889702035;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SupportGraph)) {
            return false;
        }
        // Any SupportGraph equals any other, matching the constant hashCode.
        return true;
    }
}
