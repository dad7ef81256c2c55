package online.calsarex.client.android.payment.navigation

import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope
import online.calsarex.client.android.navigation.NavCommand

/**
 * Effect body that hands a navigation command to the handler. It reads state when it runs, not
 * when it is built.
 */
class PaymentNavCommandEffect(
    private val job: PaymentNavigationHandler,
    private val state: State<NavCommand>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Gets whatever value the state holds at the moment the effect starts.
        job.handleCommand(state.value)
    }
}
