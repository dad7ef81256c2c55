package online.calsarex.client.android.payment.navigation

import androidx.compose.runtime.MutableState
import io.ktor.utils.io.WriterJob
import kotlinx.coroutines.CoroutineScope
import online.calsarex.client.android.navigation.NavCommand

/**
 * Effect body that hands a navigation command to job. It reads state when it runs, not when it is
 * built.
 */
class PaymentNavCommandEffect(
    private val job: WriterJob,
    private val state: MutableState<NavCommand>,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Gets whatever value the state holds at the moment the effect starts.
        job.handleCommand(state.value)
    }
}
