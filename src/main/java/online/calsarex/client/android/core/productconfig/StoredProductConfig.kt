/*
 * Persisted product config that ResolveAppConfigUseCase reads to choose an AppConfig.
 */
package online.calsarex.client.android.core.productconfig

import kotlinx.serialization.Serializable
import online.calsarex.client.android.core.VpnConfig

/**
 * configPayloadType picks the branch; encodedRequest is read only for EncodedRequestConfig.
 */
@Serializable
data class StoredProductConfig(
    val schemaVersion: Int = 1,
    val configPayloadType: StoredConfigPayloadType,
    val productDescription: String?,
    val encodedRequest: VpnConfig?,
    val rawAwgConfig: String?,
)
