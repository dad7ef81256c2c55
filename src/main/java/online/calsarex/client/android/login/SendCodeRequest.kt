package online.calsarex.client.android.login

import kotlinx.serialization.Serializable

/**
 * Stand-in for the missing SendCodeRequest: the body of check-email-otp, the e-mail and the
 * one-time code sent to it.
 */
@Serializable
data class SendCodeRequest(
    val email: String,
    val code: String,
)
