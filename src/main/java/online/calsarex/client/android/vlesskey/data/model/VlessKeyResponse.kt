/*
 * Response envelope that pairs a nullable data part with a nullable error part, so either may be
 * JSON null.
 */
package online.calsarex.client.android.vlesskey.data.model

import kotlinx.serialization.Serializable

@Serializable
data class VlessKeyResponse(
    val data: VlessKeyData?,
    val error: VlessKeyErrorDto?,
)
