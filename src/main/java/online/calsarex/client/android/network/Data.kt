/*
 * Serializable wrapper that reads its payload from the JSON key "request" into value.
 */
package online.calsarex.client.android.network

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Deprecated("")
@Serializable
data class Data<out T>(@SerialName("request") val value: T)
