/*
 * Decoded reply to creating a quick login; its quick_login JSON object is required and maps to
 * QuickLoginData.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class QuickLoginCreateResponse(
    @SerialName("quick_login")
    val quickLoginData: QuickLoginData
)
