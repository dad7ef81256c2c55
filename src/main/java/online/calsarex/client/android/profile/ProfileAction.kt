package online.calsarex.client.android.profile

import awg.share.data_store.models.ProtocolMode
import online.calsarex.client.android.SingleActivity

/**
 * The profile screen's actions, handled by CommonProfileVM.onAction. Source form of
 * ProfileAction.java and the ProfileAction$*.java files beside it, whose names could not be
 * reached as nested classes (those stay out of the build as the second copy). Actions that carry
 * no data are singletons; those that carry an activity compare it by identity, as data classes do
 * for an activity.
 */
sealed class ProfileAction {
    data object BackAction : ProfileAction()

    data object ConfirmProtocolChange : ProfileAction()

    data object DismissProtocolChange : ProfileAction()

    data object LoginAsGuest : ProfileAction()

    data object LogoutConfirmed : ProfileAction()

    data object LogoutDialogSkipped : ProfileAction()

    data class OnCommonProfileMenuItemClick(val item: ProfileMenuItem) : ProfileAction()

    data object OnLoginItemClick : ProfileAction()

    data class OnProtocolModeSelected(val mode: ProtocolMode) : ProfileAction()

    data class OnRetryClick(val activity: SingleActivity) : ProfileAction()

    data class OnStart(val activity: SingleActivity) : ProfileAction()

    data object OpenPayment : ProfileAction()

    data object OpenTelegram : ProfileAction()
}
