/*
 * Serializable enum of the two kinds of stored payload; its serializer is created once on demand
 * and then shared through the Companion.
 */
package online.calsarex.client.android.core.productconfig;

import io.ktor.http.Cookie$$ExternalSyntheticLambda0;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.Serializable;

@Serializable
public enum StoredConfigPayloadType {
    RawAwgConfig,
    EncodedRequestConfig;

    public static final StoredConfigPayloadType$Companion Companion = new StoredConfigPayloadType$Companion();
    /**
     * Read only through Companion.serializer, so callers never construct the serializer
     * themselves.
     */
    public static final Lazy $cachedSerializer$delegate;

    static {
        // Serializer is built lazily on first use
        Cookie$$ExternalSyntheticLambda0 lambda = new Cookie$$ExternalSyntheticLambda0(17);
        // In PUBLICATION mode, threads racing on first use may each run the initializer, but all
        // of them see the first value published.
        $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, lambda);
    }
}
