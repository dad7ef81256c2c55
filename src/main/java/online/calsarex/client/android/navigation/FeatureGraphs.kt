/*
 * Builds the nested navigation graphs for main, payment, profile, key rebind, support,
 * change-server and demo. Most screens get a Koin view model and feed its navigator's command flow
 * into CollectNavCommands. A per-graph handler maps each known command to NavHostController calls
 * and returns false for the rest, which leaves those commands untouched in the flow. Payment and
 * profile instead build one handler object per graph build, from a navigator looked up in the
 * global Koin instance. The change-server dialog reads its own command flow and resets it itself.
 */
package online.calsarex.client.android.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.dialog
import androidx.navigation.compose.navigation
import androidx.navigation.toRoute
import awg.feature.changeserver.navigation.ChangeServerDestination
import awg.feature.changeserver.navigation.ChangeServerNavCommand
import awg.feature.changeserver.presentation.ChangeServerScreen
import awg.feature.changeserver.presentation.ChangeServerVM
import awg.feature.changeserver.presentation.onAction
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.keyrebind.navigation.KeyRebindDestination
import online.calsarex.client.android.keyrebind.navigation.RebindNavCommand
import online.calsarex.client.android.keyrebind.presentation.KeyRebindScreen
import online.calsarex.client.android.keyrebind.presentation.ViewModel as KeyRebindViewModel
import online.calsarex.client.android.main.CommonMainViewModel
import online.calsarex.client.android.main.navigation.ExitDialogDestination
import online.calsarex.client.android.main.navigation.MainDestination
import online.calsarex.client.android.main.navigation.MainNavCommand
import online.calsarex.client.android.main.presentation.screen.LogoutDialog
import online.calsarex.client.android.main.presentation.screen.NaruzhuMainScreen
import online.calsarex.client.android.main.presentation.screen.PoliciesDialog
import online.calsarex.client.android.support.navigation.ChatwootDestination
import online.calsarex.client.android.support.navigation.SupportDestination
import online.calsarex.client.android.support.navigation.SupportFeatureDestination
import online.calsarex.client.android.support.navigation.SupportNavCommand
import online.calsarex.client.android.support.navigation.SupportTVDestination
import online.calsarex.client.android.support.navigation.SupportWebDestination
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreen
import online.calsarex.client.android.support.presentation.faq.CommonFaqVM
import online.calsarex.client.android.support.presentation.faq.CommonFaqWebScreen
import online.calsarex.client.android.support.presentation.support.ChatwootScreen
import online.calsarex.client.android.support.presentation.support.CommonSupportScreen
import online.calsarex.client.android.support.presentation.support.CommonSupportVM
import online.calsarex.client.android.support.presentation.support.CommonTVSupportScreen
import online.calsarex.client.android.payment.navigation.PaymentDestination
import online.calsarex.client.android.payment.navigation.PaymentDestinationContent
import online.calsarex.client.android.payment.navigation.PaymentNavigationHandler
import online.calsarex.client.android.payment.navigation.PaymentNavigator
import online.calsarex.client.android.payment.navigation.WebViewDestination
import online.calsarex.client.android.payment.navigation.WebViewDestinationContent
import online.calsarex.client.android.profile.navigation.ProfileDestination
import online.calsarex.client.android.profile.navigation.ProfileDestinationContent
import online.calsarex.client.android.profile.navigation.ProfileNavigationHandler
import online.calsarex.client.android.profile.navigation.ProfileNavigator
import org.koin.compose.viewmodel.koinViewModel
import org.koin.java.KoinJavaComponent
import vpn.base.navigation.BaseNavigationCommand
import vpn.demo.navigation.DemoGraph
import vpn.demo.navigation.DemoStartDestination
import vpn.demo.presentation.DemoScreen
import vpn.demo.presentation.DemoViewModel

// The nested graphs of the root graph (VpnnNavGraph): each registers its screens and carries out
// its feature navigator's commands on the NavHostController. Source form of the decompiled graph
// builders in vpn/demo/navigation/NavGraphLambda0.kt and NavGraphLambda1.kt and of the command
// handlers in androidx/datastore/core/SingleProcessDataStoreDataLambda.kt.

/**
 * Runs [handle] for each new command of [commands]; a handled command (true) is swapped back to
 * Idle only if it is still the current one, so a newer command is not overwritten.
 */
@Composable
private fun CollectNavCommands(commands: StateFlow<NavCommand>, handle: (NavCommand) -> Boolean) {
    // The StateFlow keeps only its latest value. If two commands are posted before collection
    // resumes, only the second is handled.
    val command by commands.collectAsStateWithLifecycle()
    // After a reset the effect runs again with NavCommand.Idle. Idle falls into every handler's
    // else branch, returns false and is left as is.
    LaunchedEffect(command) {
        // The reset is needed because a StateFlow ignores a value equal to the current one.
        // Without it, OpenExitDialog posted again after the dialog closed would never re-trigger.
        // If the flow is not a MutableStateFlow, the safe cast yields null and no reset happens.
        if (handle(command)) (commands as? MutableStateFlow<NavCommand>)?.compareAndSet(command, NavCommand.Idle)
    }
}

/** Main screen, its exit dialog and the change-server dialog. */
fun NavGraphBuilder.mainGraph(controller: NavHostController) {
    // Navigating to MainGraph lands on MainDestination, its start destination.
    navigation<MainGraph>(startDestination = MainDestination) {
        composable<MainDestination> {
            // Scoped to this back-stack entry; the exit dialog reaches the same instance through
            // previousBackStackEntry.
            val viewModel = koinViewModel<CommonMainViewModel>()
            CollectNavCommands(viewModel.routeNavigator.navCommandFlow) { controller.handleMainCommand(it) }
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            // The explicit initial value means Event.None is shown until the events flow emits.
            val event by viewModel.events.collectAsStateWithLifecycle(Event.None)
            NaruzhuMainScreen(state, event, viewModel::onAction)
            // A non-null policies value draws PoliciesDialog over the main screen, and null draws
            // nothing.
            viewModel.policies.collectAsStateWithLifecycle().value?.let { PoliciesDialog(it, viewModel::acceptPolicies) }
        }
        // previousBackStackEntry!! throws if this dialog is the bottom entry, so it must be
        // reached from MainDestination, as OpenExitDialog does.
        dialog<ExitDialogDestination> {
            // The view model belongs to the main screen below this dialog.
            val viewModel = koinViewModel<CommonMainViewModel>(viewModelStoreOwner = controller.previousBackStackEntry!!)
            // The dialog's actions go to the main screen's view model instance, not a new one.
            LogoutDialog(viewModel::onAction)
        }
        // Declared inside MainGraph, so the change-server dialog is part of this nested graph.
        changeServerGraph(controller)
    }
}

/**
 * Returns true only for the listed commands, which tells CollectNavCommands to reset them; any
 * other command, Idle included, returns false.
 */
private fun NavHostController.handleMainCommand(command: NavCommand): Boolean {
    when (command) {
        MainNavCommand.OpenExitDialog -> navigate(ExitDialogDestination)
        // The main-specific and shared Back commands both pop one entry.
        MainNavCommand.Back, NavCommand.Back -> popBackStack()
        // Drops MainGraph entirely, so the login screens cannot navigate back into it.
        MainNavCommand.LogOut -> navigate(LoginGraph) { popUpTo(MainGraph) { inclusive = true } }
        // Pushed on top of main without popping, so back returns to the main screen.
        MainNavCommand.NavToPayment -> navigate(PaymentGraph)
        is NavCommand.AppUpdate -> navigateToUpdateScreen(command.updateLink)
        is NavCommand.OpenTgChannel -> openTgChannelDialog(command.channel)
        is NavCommand.OpenTgBot -> openTgBotDialog(command.bot, command.payload)
        MainNavCommand.OpenChangeServerDialog -> navigate(ChangeServerDestination)
        // Clears MainGraph the same way LogOut does, so back from key rebind cannot reach main.
        NavCommand.KeyRebind -> navigate(KeyRebindGraph) { popUpTo(MainGraph) { inclusive = true } }
        MainNavCommand.NavigateToProfile -> navigate(ProfileGraph)
        NavCommand.NavigateToSupportFaqScreen -> navigateToFaq()
        NavCommand.NavigateToSupportWarningDialog -> navigateToSupport()
        else -> return false
    }
    return true
}

/** Payment: the form the view model picks, and a page in a web view. */
fun NavGraphBuilder.paymentGraph(controller: NavHostController) {
    // Runs when the graph is built, not on each composition, so every payment destination shares
    // this one handler.
    navigation<PaymentGraph>(startDestination = PaymentDestination) {
        val handler = PaymentNavigationHandler(controller, KoinJavaComponent.get(PaymentNavigator::class.java))
        composable<PaymentDestination> { PaymentDestinationContent(handler) }
        // toRoute decodes the url argument from this entry's typed route.
        composable<WebViewDestination> { entry -> WebViewDestinationContent(handler, entry.toRoute<WebViewDestination>().url) }
    }
}

/** Profile screen. */
fun NavGraphBuilder.profileGraph(controller: NavHostController) {
    navigation<ProfileGraph>(startDestination = ProfileDestination) {
        // The handler is built once per graph build, with the navigator taken from the global Koin
        // instance rather than a composable scope.
        val handler = ProfileNavigationHandler(controller, KoinJavaComponent.get(ProfileNavigator::class.java))
        composable<ProfileDestination> { ProfileDestinationContent(handler) }
    }
}

/** Key rebind screen. */
fun NavGraphBuilder.keyRebindGraph(controller: NavHostController) {
    navigation<KeyRebindGraph>(startDestination = KeyRebindDestination) {
        composable<KeyRebindDestination> {
            val viewModel = koinViewModel<KeyRebindViewModel>()
            CollectNavCommands(viewModel.routeNavigator.navCommandFlow) { command ->
                when (command) {
                    is NavCommand.AppUpdate -> controller.navigateToUpdateScreen(command.updateLink)
                    is NavCommand.OpenTgBot -> controller.openTgBotDialog(command.bot, command.payload)
                    // Removes the whole KeyRebindGraph, so back from Main cannot return to it.
                    RebindNavCommand.NavToMain -> controller.navigate(MainGraph) { popUpTo(KeyRebindGraph) { inclusive = true } }
                    NavCommand.NavigateToSupportFaqScreen -> controller.navigateToFaq()
                    // Unlike NavToMain, this keeps KeyRebindGraph on the stack, so back from login
                    // returns to key rebind.
                    RebindNavCommand.NavigateToLogin -> controller.navigate(LoginGraph)
                    else -> return@CollectNavCommands false
                }
                // Reached only by the handled branches; the else branch returns false before it.
                true
            }
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            // No initial value is given here, so this uses the StateFlow overload and starts from
            // the flow's current value.
            val event by viewModel.events.collectAsStateWithLifecycle()
            KeyRebindScreen(state, event, viewModel::onAction)
        }
    }
}

/** FAQ, request support (phone and TV), the FAQ web page and the support chat. */
fun NavGraphBuilder.supportGraph(controller: NavHostController) {
    // The graph opens on the FAQ screen.
    navigation<SupportGraph>(startDestination = SupportFeatureDestination) {
        composable<SupportFeatureDestination> {
            val viewModel = koinViewModel<CommonFaqVM>()
            CollectNavCommands(viewModel.routeNavigator.navCommandFlow) { controller.handleSupportCommand(it) }
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            CommonFaqScreen(state, viewModel::onAction)
        }
        composable<SupportDestination> {
            // Each support route gets its own CommonSupportVM scoped to its entry, even though
            // phone and TV use the same class.
            val viewModel = koinViewModel<CommonSupportVM>()
            CollectNavCommands(viewModel.routeNavigator.navCommandFlow) { controller.handleSupportCommand(it) }
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            CommonSupportScreen(state) { viewModel.onAction(it) }
        }
        composable<SupportTVDestination> {
            // The TV route uses the same view model class and command handling as the phone route;
            // only the screen composable differs.
            val viewModel = koinViewModel<CommonSupportVM>()
            CollectNavCommands(viewModel.routeNavigator.navCommandFlow) { controller.handleSupportCommand(it) }
            val state by viewModel.uiState.collectAsStateWithLifecycle()
            CommonTVSupportScreen(state) { viewModel.onAction(it) }
        }
        composable<SupportWebDestination> { entry ->
            CommonFaqWebScreen(entry.toRoute<SupportWebDestination>().url)
        }
        // The chat screen receives only the url carried in its typed route.
        composable<ChatwootDestination> { entry ->
            ChatwootScreen(entry.toRoute<ChatwootDestination>().url)
        }
    }
}

/**
 * Shared by the three support screens, with the same true-or-false contract as handleMainCommand.
 */
private fun NavHostController.handleSupportCommand(command: NavCommand): Boolean {
    when (command) {
        NavCommand.Back -> popBackStack()
        NavCommand.NavigateToSupportFaqScreen -> navigateToFaq()
        // Opens the change-server dialog from the support screens.
        SupportNavCommand.NavigateToChangeServer -> navigate(ChangeServerDestination)
        is SupportNavCommand.NavigateToRequestSupport -> navigate(if (command.isTV) SupportTVDestination else SupportDestination)
        is SupportNavCommand.NavigateToSupportWebScreen -> navigate(SupportWebDestination(command.url))
        is NavCommand.OpenTgBot -> openTgBotDialog(command.bot, command.payload)
        is NavCommand.OpenTgChannel -> openTgChannelDialog(command.channel)
        else -> return false
    }
    return true
}

/** The change-server dialog, reachable from main and from the FAQ. */
fun NavGraphBuilder.changeServerGraph(controller: NavHostController) {
    dialog<ChangeServerDestination> {
        val viewModel = koinViewModel<ChangeServerVM>()
        val command by viewModel.navigationFlow.collectAsStateWithLifecycle()
        LaunchedEffect(command) {
            // Typing the value as BaseNavigationCommand lets the when match ChangeServerNavCommand
            // values. Anything else, Idle included, leaves the effect without a reset.
            when (val current: BaseNavigationCommand = command) {
                // inclusive = false keeps MainDestination and pops the dialog and any entries
                // above main.
                ChangeServerNavCommand.NavigateToMain -> controller.popBackStack(MainDestination, inclusive = false)
                is ChangeServerNavCommand.NavigateToSupport ->
                    controller.navigate(if (current.isTV) SupportTVDestination else SupportDestination) {
                        // Removes the dialog as support opens, so back from support does not show
                        // it again.
                        popUpTo(ChangeServerDestination) { inclusive = true }
                    }
                else -> return@LaunchedEffect
            }
            // compareAndSet is a MutableStateFlow member, so this flow needs no cast. The swap to
            // Idle happens only if the handled command is still current.
            viewModel.navigationDelegate.routeNavigator.navCommandFlow.compareAndSet(command, BaseNavigationCommand.Idle)
        }
        val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
        ChangeServerScreen(state) { viewModel.onAction(it) }
    }
}

/** The demo screen; registered in the root graph, nothing navigates to it. */
fun NavGraphBuilder.demoGraph(controller: NavHostController) {
    // The demo screen reads state and events but registers no command handling.
    navigation<DemoGraph>(startDestination = DemoStartDestination) {
        composable<DemoStartDestination> {
            val viewModel = koinViewModel<DemoViewModel>()
            val state by viewModel.uiStateFlow.collectAsStateWithLifecycle()
            val event by viewModel.eventFlow.collectAsStateWithLifecycle()
            DemoScreen(state, event, viewModel::onAction)
        }
    }
}
