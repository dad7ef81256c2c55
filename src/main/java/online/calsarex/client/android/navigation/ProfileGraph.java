/*
 * Profile navigation destination with no data, shared through INSTANCE. The kotlinx serializer is
 * built lazily on first use and cached. Equality is by type only and the hash is fixed, so all
 * ProfileGraph values act as one key.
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
public final class ProfileGraph implements VpnnDestinations{
    
    public static final ProfileGraph INSTANCE = new ProfileGraph();
    
    /**
     * In PUBLICATION mode, concurrent first access can build the serializer more than once, but
     * callers always receive the first stored instance.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(10));
    
    private ProfileGraph() {
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final String toString() {
        return "ProfileGraph";
    }

    public final int hashCode() {
        return 878673363;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ProfileGraph)) {
            return false;
        }
        // Any ProfileGraph equals any other, consistent with the fixed hashCode.
        return true;
    }
}
