package online.calsarex.client.android.login.vpneko

import online.calsarex.client.android.login.LoginFlowType

/** State of the VPNeko enter-email screen, in the order VPNekoEnterEmailVM builds it. */
data class VPNekoEnterEmailState(
    val email: String,
    val errorMessage: String,
    val loading: Boolean,
    val isEmailValid: Boolean,
    val isButtonEnabled: Boolean,
    val isGuestLoginAvailable: Boolean,
    val appVersionLabel: String,
    val loginFlowType: LoginFlowType,
)

/** One-off events of the VPNeko enter-email screen. */
sealed interface VPNekoEnterEmailEvent
