/*
 * Holds the collaborators and coroutine scope for watching payment results. These are an account
 * snapshot use case, an analytics tracker, a long-lived scope on the IO scheduler and a slot for a
 * running job. It has no methods, so the shown code does not start anything.
 */
package online.calsarex.client.android.payment.domain;

import awg.analytics.AnalyticsTracker;

import io.ktor.http.QueryKt;
import io.ktor.http.cio.CIOMultipartDataBase;

import kotlinx.coroutines.JobKt;
import kotlinx.coroutines.StandaloneCoroutine;
import kotlinx.coroutines.scheduling.DefaultIoScheduler;

public final class PaymentSuccessMonitor {
    public final AnalyticsTracker analyticsTracker;
    /**
     * Mutable and null until something assigns it. It is not final, so other code can replace or
     * cancel the job it holds.
     */
    public StandaloneCoroutine job;
    public final AccountSnapshotUseCase useCase;
    /**
     * The scope is built from a SupervisorJob together with DefaultIoScheduler, and each monitor
     * instance gets its own.
     */
    public final CIOMultipartDataBase scope = JobKt.CoroutineScope(
            QueryKt.plus(JobKt.SupervisorJob$default(), DefaultIoScheduler.INSTANCE));

    public PaymentSuccessMonitor(AccountSnapshotUseCase useCase, AnalyticsTracker analyticsTracker) {
        this.useCase = useCase;
        this.analyticsTracker = analyticsTracker;
    }
}
