/*
 * Backs the FAQ screen with one state flow and turns screen actions into navigation. Construction
 * starts two IO coroutines in viewModelScope. One fills the FAQ list once from the support use
 * case. The other re-reads the change-server and guest-mode checks on each tunnel state emission.
 * Both write the shared state, and each navigation call runs the support navigator in its own
 * coroutine.
 */
package online.calsarex.client.android.support.presentation.faq

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import awg.share.product.config.ProductCapabilitiesImpl
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import online.calsarex.client.android.changeserver.domain.ChangeServerUseCaseImpl
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.support.SupportUseCase
import online.calsarex.client.android.support.navigation.SupportNavCommand
import online.calsarex.client.android.support.navigation.SupportNavigator
import online.calsarex.client.android.util.ContextUtils
import vpn.core.tunnel.VpnTunnelManager

class CommonFaqVM(
    val routeNavigator: SupportNavigator,
    val supportUseCase: SupportUseCase,
    val changeServerUseCase: ChangeServerUseCaseImpl,
    val guestRoleUseCase: GuestRoleUseCase,
    val productCapabilities: ProductCapabilitiesImpl,
    val tunnelManager: VpnTunnelManager,
    val contextUtils: ContextUtils
) : ViewModel() {

    /**
     * Empty text, an empty list and both flags false are what the screen sees until the init
     * coroutines write their results.
     */
    val _uiState = MutableStateFlow(
        CommonFaqScreenState(
            description = "",
            faqList = emptyList(),
            isChangeServerAvailable = false,
            isSupportAvailable = false,
        )
    )
    val uiState: StateFlow<CommonFaqScreenState> = _uiState.asStateFlow()

    init {
        // The loads need separate coroutines because observeNetwork stays suspended in collect
        // while the tunnel flow is active, so a loadFaq placed after it would wait.
        viewModelScope.launch(Dispatchers.IO) {
            loadFaq()
        }
        viewModelScope.launch(Dispatchers.IO) {
            observeNetwork()
        }
    }

    /**
     * Returns the launched Job; cancelling viewModelScope drops any navigation still pending.
     */
    fun navigate(command: NavCommand): Job = viewModelScope.launch { navigateTo(command) }

    /** Loads the FAQ categories into the UI state. */
    private suspend fun loadFaq() {
        val faqList = ArrayList(supportUseCase.getFaqCategories())
        // update retries if another coroutine changed the value meanwhile, so this write and the
        // flag writes in observeNetwork keep each other's fields.
        _uiState.update { it.copy(faqList = faqList) }
    }

    /** Keeps the availability flags in step with the tunnel state. */
    private suspend fun observeNetwork() {
        // The emitted state is ignored; each emission only triggers a fresh read of both checks.
        tunnelManager.tunnelState.collect {
            val isChangeServerAvailable = changeServerUseCase.isChangeServerAvailable()
            val isSupportAvailable = !guestRoleUseCase.isGuestMode()
            _uiState.update { state ->
                state.copy(
                    isChangeServerAvailable = isChangeServerAvailable,
                    isSupportAvailable = isSupportAvailable
                )
            }
        }
    }

    /** Actions of the FAQ screen, each turned into the matching support command. */
    fun onAction(action: SupportAction) {
        // Any other SupportAction falls to the else branch and does nothing; RequestSupport
        // carries whether the device is a TV.
        when (action) {
            SupportAction.BackAction -> navigate(NavCommand.Back)
            SupportAction.NavigateToChangeServer -> navigate(SupportNavCommand.NavigateToChangeServer)
            SupportAction.RequestSupport -> navigate(SupportNavCommand.NavigateToRequestSupport(contextUtils.isTv()))
            is SupportAction.OpenSupportWebScreen -> navigate(SupportNavCommand.NavigateToSupportWebScreen(action.url))
            else -> Unit
        }
    }

    private suspend fun navigateTo(command: NavCommand) {
        routeNavigator.navigate(command)
    }
}
