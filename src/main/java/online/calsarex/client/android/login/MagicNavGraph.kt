/*
 * Registers the magic-code entry screen in a navigation graph. The screen gets its view model from
 * Koin and watches that view model's navigator command. Each new command goes to the login
 * navigation handler, and the screen renders the view model's state and events through
 * EnterMagicCodeScreen.
 */
package online.calsarex.client.android.login

import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable
import online.calsarex.client.android.support.presentation.support.EnterMagicCodeScreen
import org.koin.androidx.compose.koinViewModel

/**
 * The magic-key login screen (product Magic); its screen composable lives with the support screens.
 */
fun NavGraphBuilder.buildMagicGraph(handler: LoginNavigationHandler) {
    composable<EnterMagicCodeDestination> {
        val viewModel: MagicViewModel = koinViewModel()
        val command by viewModel.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()

        // Keyed on the command, so the handler runs once for each distinct value. Emitting an
        // equal command again does not change the state, so it does not run the handler a second
        // time.
        LaunchedEffect(command) { handler.handleCommand(command) }

        // remember keyed on the view model keeps one method reference across recompositions
        // instead of a new lambda each time.
        EnterMagicCodeScreen(
            state = viewModel.uiState.collectAsStateWithLifecycle().value,
            event = viewModel.events.collectAsStateWithLifecycle().value,
            onAction = remember(viewModel) { viewModel::onAction },
        )
    }
}
