package online.calsarex.client.android.tunnel

import android.os.CountDownTimer
import android.widget.Toast

import androidx.lifecycle.ViewModel

import kotlinx.coroutines.flow.update

import online.calsarex.client.android.R
import online.calsarex.client.android.login.EnterCodeVM

import vpn.core.tunnel.VpnTunnelState

/**
 * Ticks once per second. classId picks which target's state is updated on each tick and at the
 * end. (R8 had also merged the resend timers of the quick-login, Common and VPNeko code screens in
 * here; those view models keep their own timers, so their branches are left out.)
 */
class TunnelManagerTimer private constructor(
    timeInFuture: Long,
    private val type: Any,
    private val classId: Int,
): CountDownTimer(timeInFuture, 1000) {

    /**
     * The tunnel manager always gets TunnelStateClassId.
     */
    constructor(
        tunnelManager: TunnelManager,
        timeInFuture: Long
    ): this(timeInFuture, tunnelManager, TunnelStateClassId)

    constructor(
        timeInFuture: Long,
        viewModel: ViewModel,
        classId: Int
    ): this(timeInFuture, viewModel as Any, classId)

    override fun onFinish() {
        when (classId) {
            TunnelStateClassId -> {
                type as TunnelManager
                // When the free time runs out, the user is told and the tunnel is taken down.
                Toast.makeText(type.ctxUtils.ctx, R.string.free_time_is_over, Toast.LENGTH_LONG).show()
                type._countDownTimer.update { 0 }
                type.setState(VpnTunnelState.DOWN, null)
            }

            else ->
                (type as EnterCodeVM)._uiState.update { currentState ->
                    currentState.copy(retryCounter = 0)
                }
        }
    }

    override fun onTick(millisUntilFinished: Long) {
        // Integer division rounds down, e.g. 59,999 ms gives 59. A tick is not guaranteed at zero,
        // so onFinish sets zero itself.
        val seconds = millisUntilFinished / 1000

        when (classId) {
            TunnelStateClassId ->
                (type as TunnelManager)._countDownTimer.update { seconds.toInt() }

            else ->
                (type as EnterCodeVM)._uiState.update { currentState ->
                    currentState.copy(retryCounter = seconds.toInt())
                }
        }
    }

    companion object {
        const val TunnelStateClassId = 0
        const val EnterCodeId = 1
    }
}
