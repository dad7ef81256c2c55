/*
 * Holds the xray_config JSON object without a typed model; it has no default, so decoding fails
 * when that key is missing.
 */
package online.calsarex.client.android.vlesskey.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class VlessKeyData(
    @SerialName("xray_config")
    val xrayConfig: JsonObject,
)
