/*
 * Serializable envelope pairing an optional JSON data object with an optional error.
 */
package online.calsarex.client.android.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
@Deprecated("")
data class ResponseBody(
    val data: JsonObject?,
    val error: ErrorSection?,
)
