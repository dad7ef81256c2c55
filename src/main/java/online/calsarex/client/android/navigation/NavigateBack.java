/*
 * Destination value with no data for navigating back, exposed through INSTANCE. Its KSerializer is
 * created lazily once and reused. toString, hashCode and equals are all constant by type.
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
public final class NavigateBack implements VpnnDestinations{
    
    public static final NavigateBack INSTANCE = new NavigateBack();
    
    /**
     * This lazy value is shared by every serializer call. PUBLICATION mode allows duplicate
     * initialization under a race, but it keeps and returns the first result.
     */
    public static final Lazy cachedSerializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new KoinApplicationKt$$ExternalSyntheticLambda0(7));
    
    private NavigateBack() {
    }

    public final KSerializer serializer() {
        return (KSerializer) cachedSerializerDelegate.getValue();
    }

    public final String toString() {
        return "NavigateBack";
    }

    public final int hashCode() {
        return -1306627418;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NavigateBack)) {
            return false;
        }
        // Every NavigateBack equals every other, matching the fixed hash, so hash-based
        // collections treat them as one key.
        return true;
    }
}
