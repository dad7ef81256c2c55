/*
 * A single, stateless navigation destination for the change-server screen, used as a
 * VpnnDestinations value. Its serializer is created lazily and cached in a static delegate.
 * Because the private constructor allows only INSTANCE, equality reduces to a type check.
 */
package awg.feature.changeserver.navigation;

import androidx.work.Worker$$ExternalSyntheticLambda1;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.jetbrains.annotations.NotNull;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class ChangeServerDestination implements VpnnDestinations {
    public static final ChangeServerDestination INSTANCE = new ChangeServerDestination();
    /**
     * PUBLICATION mode lets threads that race on first access each run the initializer, but only
     * the first result is stored and returned afterwards.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new Worker$$ExternalSyntheticLambda1(20));

    private ChangeServerDestination() {
    }

    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        return other instanceof ChangeServerDestination;
    }

    public final int hashCode() {
        // A fixed hash keeps every instance consistent with equals, which compares by type only.
        return 1589974759;
    }

    @NotNull
    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    @NotNull
    public final String toString() {
        return "ChangeServerDestination";
    }
}
