/*
 * Represents the help screen as a single navigation destination that kotlinx.serialization can
 * encode as an object. The private constructor and INSTANCE keep one shared value, and the
 * serializer is created lazily on first use and then reused.
 */
package online.calsarex.client.android.support.navigation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import vpn.base.navigation.VpnnDestinations;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class HelpDestination implements VpnnDestinations {
    public static final HelpDestination INSTANCE = new HelpDestination();
    /**
     * PUBLICATION mode lets concurrent first calls each run the factory, but only one resulting
     * serializer is kept and returned afterwards.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, (Function0<KSerializer<HelpDestination>>) () -> new ObjectSerializer<>("online.calsarex.client.android.support.navigation.HelpDestination", INSTANCE));

    private HelpDestination() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof HelpDestination;
    }

    @Override
    public final int hashCode() {
        // A fixed hash stays consistent with equals, since every HelpDestination compares equal to
        // every other.
        return -965309410;
    }

    @Override
    public final String toString() {
        return "HelpDestination";
    }

    public final KSerializer<HelpDestination> serializer() {
        return (KSerializer) ((Lazy) $cachedSerializer$delegate).getValue();
    }
}
