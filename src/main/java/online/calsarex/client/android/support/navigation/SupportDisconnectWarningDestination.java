/*
 * A navigation destination with no fields that can be serialized and is kept as one shared
 * INSTANCE. Any two instances are equal by type. Its serializer is created on the first
 * serializer() call and reused for the rest of the process.
 */
package online.calsarex.client.android.support.navigation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import org.koin.compose.KoinApplicationKt$$ExternalSyntheticLambda0;

import vpn.base.navigation.VpnnDestinations;

@Serializable
public final class SupportDisconnectWarningDestination implements VpnnDestinations {
    public static final SupportDisconnectWarningDestination INSTANCE = new SupportDisconnectWarningDestination();
    /**
     * Lazily holds the serializer. PUBLICATION mode allows the factory to run more than once under
     * concurrent first access, but only one value is ever published and returned.
     */
    public static final Lazy $cachedSerializer$delegate;

    static {
        KoinApplicationKt$$ExternalSyntheticLambda0 lambda = new KoinApplicationKt$$ExternalSyntheticLambda0(24);
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda);
    }

    /**
     * Private, so no object besides INSTANCE can be created.
     */
    private SupportDisconnectWarningDestination() {
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof SupportDisconnectWarningDestination)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Kept constant so that it agrees with equals, which treats all instances as one value.
        return -337887346;
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    @Override
    public final String toString() {
        return "SupportDisconnectWarningDestination";
    }
}
