/*
 * Immutable state for the email-entry screen: typed email and invite code, validity, button and
 * invite-field flags, loading and version label.
 */
package online.calsarex.client.android.login.common

import online.calsarex.client.android.login.LoginFlowType

data class CommonEnterEmailState(
    val email: String,
    val inviteCode: String,
    val loading: Boolean,
    val isEmailValid: Boolean,
    val isButtonEnabled: Boolean,
    val isInviteCodeVisible: Boolean,
    val appVersionLabel: String,
    val loginFlowType: LoginFlowType,
)
