package online.calsarex.client.android.navigation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.presentation.screen.LogoutDialog
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.presentation.warning.SupportDisconnectWarning
import online.calsarex.client.android.uikit.view.TgBotDialog
import online.calsarex.client.android.uikit.view.TgChannelDialog
import org.koin.compose.viewmodel.koinViewModel
import org.koin.java.KoinJavaComponent
import vpn.base.navigation.VpnnDestinations
import vpn.core.ContextUtils

@Composable
fun VpnnNavGraph(
    controller: NavHostController,
    destinations: VpnnDestinations,
    modifier: Modifier
) {
	// The start destination must be a route declared by one of the graphs or dialogs below.
	NavHost(
		navController = controller,
		startDestination = destinations,
		modifier = modifier
	) {
		googleGraph(controller)
		mobileGraph(controller)
		tvGraph(controller)
		fdroidGraph(controller)
		dialogGraph(controller)
		loadingGraph(controller)
		onboardingGraph(controller)

		dialog<TgChannelDestination> { entry ->
			val channel = entry.toRoute<TgChannelDestination>().channel
			TgChannelDialog(
				channel,
				Modifier.width(500.dp).height(360.dp)
			) {
				controller.navigateUp()
			}
		}

		// This needs an entry beneath it on the back stack: opened as the first entry, the
		// non-null assertion throws.
		dialog<LogoutDestination> {
			// The view model belongs to the screen below this dialog
			val viewModel = koinViewModel<CommonMainViewModel>(
				viewModelStoreOwner = controller.previousBackStackEntry!!
			)
			LogoutDialog(viewModel::onAction)
		}

		dialog<TgBotDestination> { entry ->
			val bot = entry.toRoute<TgBotDestination>().bot
			val payload = entry.toRoute<TgBotDestination>().payload
			TgBotDialog(
				bot,
				payload,
				Modifier.width(500.dp).height(360.dp)
			) {
				controller.navigateUp()
			}
		}

		dialog<SupportDisconnectWarningDestination> {
			val contextUtils = KoinJavaComponent.inject<ContextUtils>(ContextUtils::class.java).value
			val isTv = contextUtils.isTv()
			// Unit is returned explicitly so the lambdas are () -> Unit rather than returning
			// navigateUp's Boolean.
			val onDismiss = {
				controller.navigateUp()
				Unit
			}
			val onConfirm = {
				controller.navigateUp()
				Unit
			}
			SupportDisconnectWarning(isTv, onDismiss, onConfirm)
		}
	}
}

fun NavHostController.navigateToFaq() = navigate(SupportGraph)

/**
 * Support opens through the disconnect warning dialog, not the support graph directly.
 */
fun NavHostController.navigateToSupport() = navigate(SupportDisconnectWarningDestination)

fun NavHostController.navigateToUpdateScreen(
	version: String
) = navigate(AppUpdateDestination(version)) {
	// Popping the root graph inclusively empties the back stack, leaving the update screen as the
	// only entry.
	popUpTo(graph.id) {
		inclusive = true
	}
}

fun NavHostController.openTgBotDialog(bot: String, payload: String) {
    navigate(TgBotDestination(bot, payload))
}

fun NavHostController.openTgChannelDialog(
    channel: String
) {
    navigate(TgChannelDestination(channel))
}
