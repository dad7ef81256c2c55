package online.calsarex.client.android.profile

import androidx.compose.runtime.MutableState
import com.google.android.gms.common.api.Api
import kotlinx.coroutines.CoroutineScope
import online.calsarex.client.android.navigation.NavCommand

// Effect that hands the current navigation command to the graph's handler.
class NavCommandEffect(
    private val handler: Api,
    private val navStateDelegate: MutableState<*>
) : suspend (CoroutineScope) -> Unit {
    /**
     * The state is read when the effect runs, not when it is built, so the latest command is
     * handed on; a null or non-command value throws.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        handler.handleCommand(navStateDelegate.value as NavCommand)
    }
}
