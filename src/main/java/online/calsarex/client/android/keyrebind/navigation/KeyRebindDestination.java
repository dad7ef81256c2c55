/*
 * Serializable navigation destination for the key-rebind screen, kept as a single instance. All
 * instances compare equal, so the hash is a constant, and the serializer is created lazily and
 * then reused.
 */
package online.calsarex.client.android.keyrebind.navigation;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class KeyRebindDestination implements VpnnDestinations {
    public static final KeyRebindDestination INSTANCE = new KeyRebindDestination();
    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but only the first
     * stored value is returned from then on.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Cookie$$ExternalSyntheticLambda0(19));

    private KeyRebindDestination() {
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof KeyRebindDestination;
    }

    public final int hashCode() {
        return 970178606;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public final String toString() {
        return "KeyRebindDestination";
    }
}
