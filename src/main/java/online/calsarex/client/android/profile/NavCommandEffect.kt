/*
 * Wraps a navigation state and its handler as a suspend function, so a LaunchedEffect can pass the
 * state's current value, cast to NavCommand, to the handler each time it runs.
 */
package online.calsarex.client.android.profile

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import online.calsarex.client.android.navigation.NavCommand
import online.calsarex.client.android.profile.navigation.ProfileNavigationHandler

// Effect that hands the current navigation command to the graph's handler.
class NavCommandEffect(
    private val handler: ProfileNavigationHandler,
    private val navStateDelegate: State<*>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The value is read when the effect runs, not when it is built; a null or non-NavCommand
        // value makes the cast throw.
        handler.handleCommand(navStateDelegate.value as NavCommand)
    }
}
