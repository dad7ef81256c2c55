/*
 * Builds the support section's screens from a numeric id, using one composable per id. Each branch
 * gets a view model from Koin, follows that view model's navigation command flow and its UI state,
 * and passes every navigation command to the shared job callback. It then draws the matching
 * screen with the current state and the view model's onAction handler. The FAQ branch uses
 * CommonFaqVM, and both support branches use CommonSupportVM.
 */
package online.calsarex.client.android.support.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.animation.AnimatedContentScope
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavBackStackEntry
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import org.koin.compose.viewmodel.koinViewModel
import online.calsarex.client.android.support.presentation.support.CommonTVSupportScreen
import online.calsarex.client.android.support.presentation.support.CommonSupportScreen
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreen

/**
 * Each instance renders one screen; job (the support graph's command handler) receives every
 * navigation command its view model emits.
 */
class NavGraphKtLambda1(val job: suspend (NavCommand) -> Unit, val id: Int) {
  // id selects the screen: 0 = FAQ, 1 = support, otherwise TV support
  @Composable
  operator fun invoke(scope: AnimatedContentScope, entry: NavBackStackEntry) {
    // The id is fixed when the instance is built, so each instance always takes the same branch.
    when(id) {
      0 -> {

        // koinViewModel resolves the view model scoped to the current ViewModelStoreOwner, so the
        // same instance survives recomposition.
        val viewModel = koinViewModel<CommonFaqVM>()
        // Calling collectAsStateWithLifecycle with no initial value requires a StateFlow, and it
        // collects only while the lifecycle is at least STARTED.
        val navCommand by viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    
        // The effect is keyed on the command, so the flow's initial value is sent on first
        // composition and a new launch happens only when the value changes; a repeated equal value
        // is not sent again.
        LaunchedEffect(navCommand) {
            job(navCommand)
        }
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        CommonFaqScreen(
            state = state,
            onAction = viewModel::onAction
        )
      }
      // Both this branch and the else branch use CommonSupportVM with the same wiring, and only
      // the screen they draw differs.
      1 -> {

        val viewModel = koinViewModel<CommonSupportVM>()
        val navCommand by viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    
        LaunchedEffect(navCommand) {
            job(navCommand)
        }
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        CommonSupportScreen(
            state = state,
            onAction = viewModel::onAction
        )
      }
      else -> {

        val viewModel = koinViewModel<CommonSupportVM>()
        val navCommand by viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
    
        LaunchedEffect(navCommand) {
            job(navCommand)
        }
        val state by viewModel.uiState.collectAsStateWithLifecycle()
        CommonTVSupportScreen(
            state = state,
            onAction = viewModel::onAction
        )
      }
    }
  }
}
