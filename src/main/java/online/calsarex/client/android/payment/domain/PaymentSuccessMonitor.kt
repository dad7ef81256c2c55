package online.calsarex.client.android.payment.domain

import awg.analytics.AnalyticsEvent
import awg.analytics.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Refreshes the account after the web payment closes and reports whether the payment went
 * through. The source form of PaymentSuccessMonitor.java, whose fields had R8-renamed library
 * types and whose body was missing (that file stays out of the build as the second copy); the
 * body is worked out from its callers in PaymentViewModel.
 */
class PaymentSuccessMonitor(
    val useCase: AccountSnapshotUseCase,
    val analyticsTracker: AnalyticsTracker,
) {
    var job: Job? = null

    /**
     * A SupervisorJob lets one child coroutine fail without cancelling the scope's other children;
     * work runs on the IO dispatcher.
     */
    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Fetches the account once (GET get-request) and saves it, so the other screens read the new
     * paid-until value. A check already running is replaced.
     */
    fun startChecking() {
        job?.cancel()
        job = scope.launch {
            val before = useCase.getAccountSnapshot()
            // Null when there is no request id or the call failed; nothing is reported then.
            val after = useCase.refreshAccountSnapshot() ?: return@launch
            // Paid means the server moved paid-until forward while the payment page was open.
            val isPaid = before != null && after.paidUntil > before.paidUntil
            analyticsTracker.track(
                AnalyticsEvent(
                    name = if (isPaid) "payment_success" else "payment_not_confirmed",
                    params = mapOf("status" to after.simplifiedStatus),
                ),
            )
        }
    }

    fun stopChecking() {
        job?.cancel()
        job = null
    }
}
