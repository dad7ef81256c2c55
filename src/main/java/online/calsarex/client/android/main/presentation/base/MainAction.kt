/*
 * Defines the closed set of events the main screen's view layer can send. Most cases are singleton
 * objects with no payload; three carry data: a country, the starting activity, or a proxy type
 * index.
 */
package online.calsarex.client.android.main.presentation.base

import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.main.presentation.model.CountryVO

/**
 * Sealed, so a when over actions can list every case.
 */
sealed class MainAction {
    data object OnConnectButtonClick: MainAction()

    data object NavigateToPayment: MainAction()

    data object NavigateToSupport: MainAction()

    data object NavigateToProfile: MainAction()

    data object ShowExitDialog: MainAction()

    data object CloseExitDialog: MainAction()

    data object LogOut: MainAction()

    data object OpenTgChannel: MainAction()

    data class SelectCountry(val country: CountryVO): MainAction()

    data class OnStart(val activity: SingleActivity): MainAction()

    data object ToggleLanguage: MainAction()

    /**
     * The index is not checked here; any bounds depend on whoever handles the action.
     */
    data class SelectProxyType(val index: Int): MainAction()


    data object OpenKeyBot: MainAction()

}
