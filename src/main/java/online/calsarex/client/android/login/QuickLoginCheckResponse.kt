/*
 * Decoded reply to a quick-login check; the request field accepts JSON null, giving a null
 * LoginDTO.
 */
package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

@Serializable
internal data class QuickLoginCheckResponse (
    val request: LoginDTO?
)
