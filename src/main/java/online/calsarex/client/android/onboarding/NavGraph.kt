/*
 * Builds the onboarding nested graph with two fading screens, each driven by a view model resolved
 * through Koin. Each screen collects its view model's navigator command flow. A LaunchedEffect
 * keyed on the current command turns it into a NavHostController call, then tries to reset the
 * command held by pair.second back to NavCommand.Idle. The screens render from the view model's
 * state and event flows and send user input back through onAction. Commands a screen does not
 * handle leave the flow untouched, so they stay pending.
 */
package online.calsarex.client.android.onboarding

import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import online.calsarex.client.android.navigation.LoginGraph
import online.calsarex.client.android.navigation.MainGraph
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.navigation.OnboardingGraph
import online.calsarex.client.android.navigation.openTgChannelDialog
import org.koin.compose.viewmodel.koinViewModel
import vpn.uikit.view.FirstOnboardingScreen
import vpn.uikit.view.SecondOnboardingScreen

/**
 * Graph entry point: the first screen is shown whenever OnboardingGraph is navigated to.
 */
val startDestination = OnboardingFirstDestination

// pair holds the NavHostController (first) and the OnboardingNavigator (second)
fun NavGraphBuilder.buildDefaultGraph(pair: Pair<NavHostController, OnboardingNavigator>) {
    navigation<OnboardingGraph>(startDestination = startDestination) {
        // Enter, exit and both pop transitions use the same 500 ms fade, so forward and back
        // navigation look alike.
        composable<OnboardingFirstDestination>(
            enterTransition = { fadeIn(tween(500)) },
            exitTransition = { fadeOut(tween(500)) },
            popEnterTransition = { fadeIn(tween(500)) },
            popExitTransition = { fadeOut(tween(500)) }
        ) {
            val vm = koinViewModel<FirstVM>()
            // As collected state this changes only when the command value changes, which re-keys
            // the LaunchedEffect below.
            val navCommand by vm.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
            // Runs again for each new command; NavCommand.Idle matches no branch, falls to else
            // and does nothing.
            LaunchedEffect(navCommand) {
                val command = navCommand as NavCommand
                val navController2 = pair.first
                when (command) {
                    is OnboardingNavCommand.NavToNextScreen -> {
                        navController2.navigate(
                            OnboardingSecondDestination
                        )
                    }

                    OnboardingNavCommand.NavToLogin -> {
                        navController2.navigate(LoginGraph) {
                            // Clearing the whole back stack, root included, means pressing back
                            // from login cannot return to onboarding.
                            popUpTo(0) {
                                inclusive = true
                            }
                        }
                    }

                    is NavCommand.OpenTgChannel -> {
                        navController2.openTgChannelDialog(command.channel)
                    }

                    OnboardingNavCommand.NavToMain -> {
                        navController2.navigate(MainGraph) {
                            popUpTo(0) {
                                inclusive = true
                            }
                        }
                    }

                    // other commands are left pending
                    else -> return@LaunchedEffect
                }
                // Resets only if the flow still holds this exact command, so a newer command
                // posted meanwhile is not overwritten; the resulting Idle value re-keys the effect
                // harmlessly.
                pair.second.navCommandFlow.compareAndSet(
                    command,
                    NavCommand.Idle
                )
            }

            val uiState by vm.uiState.collectAsStateWithLifecycle()
            val events by vm.events.collectAsStateWithLifecycle()

            // Remembered per view model so the screen receives the same callback instance across
            // recompositions.
            val onAction = remember(vm) { vm::onAction }

            FirstOnboardingScreen(
                state = uiState,
                effect = events,
                onAction = onAction,
            )

        }
        // This screen has no uiState; it only renders events and forwards actions.
        composable<OnboardingSecondDestination>(
            enterTransition = { fadeIn(tween(500)) },
            exitTransition = { fadeOut(tween(500)) },
            popEnterTransition = { fadeIn(tween(500)) },
            popExitTransition = { fadeOut(tween(500)) }
        ) {
            val vm = koinViewModel<SecondVM>()
            val navCommand by vm.routeNavigator.navCommandFlow.collectAsStateWithLifecycle()
            LaunchedEffect(navCommand) {
                val command = navCommand as NavCommand
                val navController2 = pair.first
                // Only login and channel commands are handled here; NavToNextScreen and NavToMain
                // reach else and remain pending.
                when (command) {
                    is OnboardingNavCommand.NavToLogin -> {
                        navController2.navigate(LoginGraph) {
                            popUpTo(0) {
                                inclusive = true
                            }
                        }
                    }

                    is NavCommand.OpenTgChannel -> {
                        navController2.openTgChannelDialog(command.channel)
                    }

                    // other commands are left pending
                    else -> return@LaunchedEffect
                }
                // Same guarded reset to Idle as on the first screen.
                pair.second.navCommandFlow.compareAndSet(
                    command,
                    NavCommand.Idle
                )
            }
            val events by vm.events.collectAsStateWithLifecycle()
            val onAction = remember(vm) { vm::onAction }

            SecondOnboardingScreen(
                effect = events,
                onAction = onAction
            )
        }


    }

}
