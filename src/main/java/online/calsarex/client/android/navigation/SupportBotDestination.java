/*
 * Singleton navigation destination marked @Serializable, whose serializer is created lazily on
 * first request and then reused.
 */
package online.calsarex.client.android.navigation;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.coroutines.channels.ProduceKt$$ExternalSyntheticLambda0;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class SupportBotDestination implements VpnnDestinations {
    public static final SupportBotDestination INSTANCE = new SupportBotDestination();
    /**
     * PUBLICATION mode lets racing threads each build a serializer, but every caller gets the
     * first value stored.
     */
    public static final Lazy $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new ProduceKt$$ExternalSyntheticLambda0(21));

    private SupportBotDestination() {
    }

    public final KSerializer serializer() {
        return (KSerializer) $cachedSerializer$delegate.getValue();
    }

    public String toString() {
        return "SupportBotDestination";
    }

    public int hashCode() {
        // A fixed constant, consistent with equals accepting any instance of this class.
        return 1311875208;
    }

    public boolean equals(Object other) {
        return this == other || (other instanceof SupportBotDestination);
    }
}
