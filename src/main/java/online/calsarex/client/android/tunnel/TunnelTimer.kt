package online.calsarex.client.android.tunnel

import online.calsarex.client.android.login.EnterCodeVM

/**
 * The resend countdown of the e-mail code screen: counts [timeInFuture] down in seconds into the
 * view model's retryCounter.
 */
@Suppress("FunctionName")
fun TunnelTimer(timeInFuture: Long, viewModel: EnterCodeVM): TunnelManagerTimer =
    TunnelManagerTimer(timeInFuture, viewModel, TunnelManagerTimer.EnterCodeId)
