package online.calsarex.client.android.login

import online.calsarex.client.android.R
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.network.ErrorReason
import online.calsarex.client.android.network.NetworkResult

/*
 * Kotlin form of SendEmailUseCase.java, which stays out of the build: its callers call it with
 * named arguments (useCase(email = .., inviteCode = ..)), which a Java method cannot take.
 */

/**
 * Keeps the login API and remote config passed at construction, and asks the server to send a
 * one-time code to an e-mail.
 */
class SendEmailUseCase(
    val api: LoginApi,
    val remoteConfig: RemoteConfigRepository,
) {
    /**
     * Any result other than Success is thrown as a SendEmailException, so the caller's runCatching
     * sees it as a failure.
     */
    suspend operator fun invoke(email: String, inviteCode: String?) {
        val result = api.sendEmail(email, inviteCode)
        if (result !is NetworkResult.Success) throw SendEmailException(result)
    }
}

class SendEmailException(val result: NetworkResult<Unit>) : Exception(result.toString())

/**
 * The server's invalid e-mail answer shows the validation message; everything else the generic
 * error.
 */
fun sendEmailErrorMessageRes(error: Throwable): Int {
    val result = (error as? SendEmailException)?.result
    return if (result is NetworkResult.Error && result.reason == ErrorReason.INVALID_REASON_OR_EMAIL) {
        R.string.enter_email_validation_error_message
    } else {
        R.string.error_occurred
    }
}
