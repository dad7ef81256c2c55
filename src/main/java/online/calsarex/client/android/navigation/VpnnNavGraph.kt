/*
 * Builds the single navigation host in which each feature graph, screen and dialog is registered
 * under a serializable route type. Feature graphs come from their own builder functions, while the
 * update, help, Telegram and support-warning entries are declared inline. Extension functions on
 * the controller open these routes for callers. Support is reached through the warning dialog,
 * which is replaced by the support graph on confirm.
 */
package online.calsarex.client.android.navigation

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.compose.ui.window.DialogProperties
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.toRoute
import online.calsarex.client.android.login.loginGraph
import online.calsarex.client.android.onboarding.OnboardingNavigator
import online.calsarex.client.android.onboarding.buildDefaultGraph
import online.calsarex.client.android.support.navigation.HelpWebDestination
import online.calsarex.client.android.support.navigation.SupportDisconnectWarningDestination
import online.calsarex.client.android.support.presentation.warning.SupportDisconnectWarning
import online.calsarex.client.android.support.vpneko.VPNekoHelpWebScreen
import online.calsarex.client.android.update.UpdateScreen
import online.calsarex.client.android.uikit.view.TgBotDialog
import online.calsarex.client.android.uikit.view.TgChannelDialog
import org.koin.java.KoinJavaComponent
import vpn.base.navigation.VpnnDestinations
import vpn.core.ContextUtils

@Composable
fun VpnnNavGraph(
    controller: NavHostController,
    destinations: VpnnDestinations,
    modifier: Modifier
) {
	// The start destination must be a route declared by one of the graphs or dialogs below. Each
	// nested graph registers its own start destination.
	NavHost(
		navController = controller,
		startDestination = destinations,
		modifier = modifier
	) {
		demoGraph(controller)
		mainGraph(controller)
		loginGraph(controller)
		// The onboarding builder takes a pair of the controller and a navigator resolved from Koin
		// during composition.
		buildDefaultGraph(controller to KoinJavaComponent.get<OnboardingNavigator>(OnboardingNavigator::class.java))
		paymentGraph(controller)
		keyRebindGraph(controller)
		profileGraph(controller)
		supportGraph(controller)
		changeServerGraph(controller)

		composable<AppUpdateDestination> { entry ->
			UpdateScreen(entry.toRoute<AppUpdateDestination>().updateLink)
		}

		// The help page in a web view, at the root like the update screen.
		composable<HelpWebDestination> { entry ->
			VPNekoHelpWebScreen(entry.toRoute<HelpWebDestination>().url)
		}

		dialog<TgChannelDestination> { entry ->
			val channel = entry.toRoute<TgChannelDestination>().channel
			TgChannelDialog(
				channel,
				Modifier.width(500.dp).height(360.dp)
			) {
				// Pops the dialog entry, returning to the screen it was opened over.
				controller.navigateUp()
			}
		}

		dialog<TgBotDestination> { entry ->
			val bot = entry.toRoute<TgBotDestination>().bot
			// Both arguments are decoded from the same back-stack entry's route.
			val payload = entry.toRoute<TgBotDestination>().payload
			TgBotDialog(
				bot,
				payload,
				Modifier.width(500.dp).height(360.dp)
			) {
				controller.navigateUp()
			}
		}

		// Dismissing by tapping outside is off for this dialog.
		dialog<SupportDisconnectWarningDestination>(
			dialogProperties = DialogProperties(dismissOnBackPress = true, dismissOnClickOutside = false)
		) {
			// Resolved from Koin each time the dialog composes, so the warning knows whether it
			// runs on a TV.
			val contextUtils = KoinJavaComponent.inject<ContextUtils>(ContextUtils::class.java).value
			val isTv = contextUtils.isTv()
			// Ending with Unit makes this a () -> Unit lambda instead of one returning
			// navigateUp's Boolean.
			val onDismiss = {
				controller.navigateUp()
				Unit
			}
			// Confirming goes on to support in place of the warning.
			val onConfirm = {
				controller.navigate(SupportGraph) { popUpTo(SupportDisconnectWarningDestination) { inclusive = true } }
			}
			SupportDisconnectWarning(isTv, onDismiss, onConfirm)
		}
	}
}

/**
 * Opens the support graph directly, without the disconnect warning that navigateToSupport shows
 * first.
 */
fun NavHostController.navigateToFaq() = navigate(SupportGraph)

fun NavHostController.navigateToSupport() = navigate(SupportDisconnectWarningDestination)

fun NavHostController.navigateToUpdateScreen(
	version: String
) = navigate(AppUpdateDestination(version)) {
	// Popping up to the root graph inclusively clears the whole back stack, leaving the update
	// screen as the only entry.
	popUpTo(graph.id) {
		inclusive = true
	}
}

/**
 * Pushes the bot dialog, and its close action navigates back to the caller's screen.
 */
fun NavHostController.openTgBotDialog(bot: String, payload: String) {
    navigate(TgBotDestination(bot, payload))
}

fun NavHostController.openTgChannelDialog(
    channel: String
) {
    navigate(TgChannelDestination(channel))
}
