package online.calsarex.client.android.payment.navigation

import androidx.activity.compose.LocalActivity
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.login.EnterEmailDestination
import online.calsarex.client.android.login.LoginFlowType
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.PaymentGraph
import online.calsarex.client.android.navigation.navigateToFaq
import online.calsarex.client.android.navigation.navigateToSupport
import online.calsarex.client.android.payment.presentation.GooglePayScreen
import online.calsarex.client.android.payment.presentation.PaymentViewModel
import online.calsarex.client.android.payment.presentation.QrScreen
import online.calsarex.client.android.payment.presentation.WebScreen
import org.koin.compose.viewmodel.koinViewModel
import vpn.base.presentation.BaseEffect

// The payment graph's destinations, as plain composables. Source form of PaymentGraphScreens.java
// (explicit-composer code, which stays out of the build as the second copy) and of its navigation
// command handler (the payment case of the decompiled command-effect lambdas).

/**
 * Carries out the payment screens' navigation commands on the controller. A handled command is
 * swapped back to Idle only if it is still the current one, so a newer command is not overwritten.
 */
class PaymentNavigationHandler(
    val controller: NavHostController,
    val navigator: PaymentNavigator,
) {
    fun handleCommand(command: NavCommand) {
        when (command) {
            PaymentNavCommand.GoBack -> controller.popBackStack()
            // PaymentGraph is removed including itself, so back from the email screen does not
            // return to payment.
            PaymentNavCommand.NavigateToLogin -> controller.navigate(EnterEmailDestination(LoginFlowType.Payment)) {
                popUpTo(PaymentGraph) { inclusive = true }
            }
            // The support button: in-app support while the tunnel is up, else the FAQ.
            PaymentNavCommand.NavigateToSupport -> controller.navigateToSupport()
            NavCommand.NavigateToSupportFaqScreen -> controller.navigateToFaq()
            // other commands (Idle) are left as they are
            else -> return
        }
        navigator._navCommandFlow.compareAndSet(command, NavCommand.Idle)
    }
}

/**
 * The payment screen: a QR code of the payment URL on TV, the Play paywall where Play Billing is
 * ready, the account's payment link in a WebView otherwise.
 */
@Composable
fun PaymentDestinationContent(handler: PaymentNavigationHandler) {
    val paymentViewModel: PaymentViewModel = koinViewModel()
    val navCommandState = paymentViewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    // Keyed on the command, so the effect restarts for each new command and hands it to handler.
    LaunchedEffect(navCommandState.value, PaymentNavCommandEffect(handler, navCommandState))
    val uiState = paymentViewModel.uiStateFlow.collectAsStateWithLifecycle().value
    val onAction = remember(paymentViewModel) { paymentViewModel::onAction }
    val contextUtils = paymentViewModel.ctxUtils
    // TV is checked first, so a TV build installed from Google Play still gets the QR screen.
    if (contextUtils.isTv()) {
        QrScreen(uiState, onAction)
    } else {
        // The billing client is only consulted for Google Play installs. Readiness is read during
        // composition, not observed; until the next recomposition the web screen is used.
        val activity = LocalActivity.current as SingleActivity
        val billingClientReady = contextUtils.isInstalledFromGooglePlay() && activity.billingClient.isReady
        if (billingClientReady) {
            // The effect is BaseEffect.None until the flow emits.
            val effect = paymentViewModel.effect.collectAsStateWithLifecycle(BaseEffect.None).value
            GooglePayScreen(uiState, effect, onAction)
        } else {
            // Only the url is read from the state here.
            WebScreen(uiState.url, onAction)
        }
    }
}

/**
 * The web view screen for the url carried by the route (WebViewDestination), with the same
 * navigation handling as the payment screen.
 */
@Composable
fun WebViewDestinationContent(handler: PaymentNavigationHandler, url: String) {
    val paymentViewModel: PaymentViewModel = koinViewModel()
    val navCommandState = paymentViewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    LaunchedEffect(navCommandState.value, PaymentNavCommandEffect(handler, navCommandState))
    val onAction = remember(paymentViewModel) { paymentViewModel::onAction }
    WebScreen(url, onAction)
}
