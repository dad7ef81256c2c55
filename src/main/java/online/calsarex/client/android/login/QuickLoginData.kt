/*
 * Holds a quick-login code and its expiry, with the expiry kept as the raw expires_at_datetime
 * string and not parsed.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class QuickLoginData(
    @SerialName("quick_login_code")
    val code: String,
    @SerialName("expires_at_datetime")
    val expiresAt: String
)
