/*
 * Navigation destination that carries no data and is exposed through INSTANCE. Its kotlinx
 * serializer is created lazily on the first serializer call and then cached. Every KeyRebindGraph
 * counts as equal and shares one constant hash.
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
public final class KeyRebindGraph implements VpnnDestinations{
    
    public static final KeyRebindGraph INSTANCE = new KeyRebindGraph();
    
    /**
     * PUBLICATION mode may run the initializer more than once under concurrent first access, but
     * every caller receives the first value that was stored.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(4));
    
    private KeyRebindGraph() {
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final String toString() {
        return "KeyRebindGraph";
    }

    public final int hashCode() {
        return -1191063667;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof KeyRebindGraph)) {
            return false;
        }
        // Any KeyRebindGraph equals any other, which keeps equals consistent with the constant
        // hashCode.
        return true;
    }
}
