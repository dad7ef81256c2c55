/*
 * A data-free singleton navigation destination made serializable through a lazily built object
 * serializer. Equality is by type, hashCode is a fixed constant and toString returns the bare
 * name, so any instance matches INSTANCE.
 */
package online.calsarex.client.android.changeserver.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class ChangeServerDestination implements VpnnDestinations {
    public static final ChangeServerDestination INSTANCE = new ChangeServerDestination();
    /**
     * Typed as Object but holds the Lazy built below, which serializer casts back; PUBLICATION
     * mode lets racing threads each build a serializer while all callers get the first one
     * published.
     */
    public static final Object $cachedSerializer$delegate;

    static {
        // The serializer is created lazily on first use
        Function0<KSerializer<ChangeServerDestination>> serializerFactory = () -> new ObjectSerializer<>("online.calsarex.client.android.changeserver.navigation.ChangeServerDestination", INSTANCE);
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, serializerFactory);
    }

    private ChangeServerDestination() {
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ChangeServerDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return 658191568;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ChangeServerDestination";
    }
}
