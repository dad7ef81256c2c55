/*
 * Models login data decoded from JSON by kotlinx.serialization, mapping snake_case keys to Kotlin
 * properties.
 */
package online.calsarex.client.android.core

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import online.calsarex.client.android.login.User

/**
 * Missing user and device_id keys decode as null through their defaults.
 */
@Serializable
data class LoginInfo(
    @SerialName("paid_until") val paidUntil: Long,
    @SerialName("payment_link") val paymentLink: String,
    @SerialName("public_request_id") val publicRequestId: String,
    @SerialName("simplified_status") val simplifiedStatus: String?,
    val user: User? = null,
    @SerialName("device_id") val deviceId: String? = null
)
