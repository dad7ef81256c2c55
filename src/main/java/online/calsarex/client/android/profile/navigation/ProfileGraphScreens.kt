package online.calsarex.client.android.profile.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import online.calsarex.client.android.login.EnterEmailDestination
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.PaymentGraph
import online.calsarex.client.android.navigation.navigateToFaq
import online.calsarex.client.android.navigation.navigateToSupport
import online.calsarex.client.android.profile.NavCommandEffect
import online.calsarex.client.android.profile.presentation.CommonProfileScreen
import online.calsarex.client.android.profile.presentation.CommonProfileVM
import org.koin.compose.viewmodel.koinViewModel

// The profile graph's destination, as a plain composable, with the handler of the profile
// navigation commands (source form of the profile case of the decompiled graph lambdas).

/**
 * Carries out the profile screen's navigation commands on the controller. A handled command is
 * swapped back to Idle only if it is still the current one, so a newer command is not overwritten.
 */
class ProfileNavigationHandler(
    val controller: NavHostController,
    val navigator: ProfileNavigator,
) {
    fun handleCommand(command: NavCommand) {
        when (command) {
            NavCommand.Back -> controller.popBackStack()
            // After logout the whole back stack is dropped, so back from login cannot return.
            ProfileNavCommand.NavigateToLogin -> controller.navigate(LoginGraph) {
                popUpTo(0) { inclusive = true }
            }
            // Log in from guest: the e-mail login, which goes on to main once logged in.
            ProfileNavCommand.NavigateToEmailLogin -> controller.navigate(EnterEmailDestination())
            ProfileNavCommand.NavigateToPayment -> controller.navigate(PaymentGraph)
            ProfileNavCommand.NavigateToSupport -> controller.navigateToSupport()
            NavCommand.NavigateToSupportFaqScreen -> controller.navigateToFaq()
            // other commands (Idle) are left as they are
            else -> return
        }
        navigator._navCommandFlow.compareAndSet(command, NavCommand.Idle)
    }
}

/** The profile screen (ProfileDestination). */
@Composable
fun ProfileDestinationContent(handler: ProfileNavigationHandler) {
    val viewModel: CommonProfileVM = koinViewModel()
    val navCommandState = viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    // The effect is rebuilt for each new command and hands it to the handler.
    LaunchedEffect(navCommandState.value, NavCommandEffect(handler, navCommandState))
    val state = viewModel.uiState.collectAsStateWithLifecycle().value
    // This screen takes no event stream, only state and the action callback.
    CommonProfileScreen(state, remember(viewModel) { viewModel::onAction })
}
