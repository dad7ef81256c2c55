package online.calsarex.client.android.core.productconfig

import kotlinx.serialization.Serializable

/*
 * Kotlin form of StoredConfigPayloadType.java and StoredConfigPayloadType$Companion.java, which
 * stay out of the build: the Java enum built its serializer through an R8 lambda; here the
 * serialization plugin makes it.
 */

/**
 * Which payload a stored product config carries.
 */
@Serializable
enum class StoredConfigPayloadType {
    RawAwgConfig,
    EncodedRequestConfig,
}
