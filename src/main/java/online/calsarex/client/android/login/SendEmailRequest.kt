package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

/**
 * Stand-in for the missing SendEmailRequest: the body of request-email-verification. A null reason
 * is left out of the JSON.
 */
@Serializable
data class SendEmailRequest(
    val email: String,
    val reason: String? = null,
)
