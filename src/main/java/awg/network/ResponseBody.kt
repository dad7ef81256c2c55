/*
 * Serializable response envelope carrying an optional JSON data object and an optional error
 * section.
 */
package awg.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
data class ResponseBody (
    val data: JsonObject?,
    val error: ErrorSection?
)
