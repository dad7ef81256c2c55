package online.calsarex.client.android.core.productconfig;

import kotlinx.serialization.KSerializer;

/**
 * Returns the enum's serializer by reading its lazily built, cached delegate and casting the value
 * to KSerializer.
 */
public final class StoredConfigPayloadType$Companion {
    public final KSerializer serializer() {
        return (KSerializer) StoredConfigPayloadType.$cachedSerializer$delegate.getValue();
    }
}
