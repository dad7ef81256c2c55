/*
 * Immutable snapshot of the email-entry screen: inputs, flags for loading, button and invite
 * field, and optional string-resource error messages.
 */
package online.calsarex.client.android.login

import androidx.annotation.StringRes

data class EnterEmailState(
    val email: String,
    val inviteCode: String,
    val loading: Boolean,
    val isButtonEnabled: Boolean,
    val isInviteCodeVisible: Boolean,
    @StringRes val validationErrorRes: Int?,
    @StringRes val errorMessageRes: Int?,
)
