/*
 * Serializable request body that sends a quick-login code under the JSON key quick_login_code.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class QuickLoginCheckRequest(
    @SerialName("quick_login_code")
    val code: String
)
