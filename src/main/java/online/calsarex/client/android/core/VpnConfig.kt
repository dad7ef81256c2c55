/*
 * Carries a VPN configuration that kotlinx.serialization reads from and writes to JSON.
 */
package online.calsarex.client.android.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The first three JSON keys are snake_case; description and protocol keep their property names.
 */
@Serializable
data class VpnConfig(
    @SerialName("api_endpoint") val apiEndpoint: String,
    @SerialName("api_key") val apiKey: String,
    @SerialName("config_version") val configVersion: Int,
    val description: String,
    val protocol: String
)
