/*
 * Wraps a VpnBackend to bring a tunnel up or down, run a free-time countdown while it is up, and
 * keep the quick-settings tile in step with the tunnel. Tunnel state is read straight from the
 * backend, and init starts a collector that reacts to every state emission. setState filters out
 * repeated or config-less UP requests, then runs the backend call and the timer start or cancel on
 * one serial dispatcher. The timer writes the seconds left into _countDownTimer and calls
 * setState(DOWN) when time runs out.
 */
package online.calsarex.client.android.tunnel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.util.ContextUtils

import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnConfig
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

class TunnelManager(
    val backend: VpnBackend,
    val ctxUtils: ContextUtils,
    repository: RemoteConfigRepository,
    authFacade: AuthFacadeImpl
) : VpnTunnelManager {

    val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Lets only one setState job run at a time, so backend calls and cachedConfig writes from
     * separate requests do not interleave.
     */
    private val stateDispatcher = Dispatchers.IO.limitedParallelism(1)

    /**
     * -1 means no countdown is shown; the timer writes the remaining seconds while running and 0
     * when it finishes.
     */
    val _countDownTimer = MutableStateFlow(-1)
    val timer = TunnelManagerTimer(
        timeInFuture = repository.remoteConfig.getLong("free_time_minutes") * 60000L,
        tunnelManager = this
    )
    var cachedConfig: VpnConfig.Awg? = null

    override val tunnelState: StateFlow<VpnTunnelState> = backend.tunnelState

    val countDownTimer: StateFlow<Int> = _countDownTimer.asStateFlow()

    init {
        scope.launch {
            tunnelState.collect(
                TunnelManagerCollector(
                    classId = TunnelManagerCollector.TileProviderClassId,
                    classType = this@TunnelManager
                )
            )
        }
    }

    /**
     * A paid (Google Play) subscription has no free-time limit: the countdown stops and hides.
     */
    fun stopSubscriptionDaysLeftTimer() {
        timer.cancel()
        _countDownTimer.value = -1
    }

    override fun setState(state: VpnTunnelState, config: VpnConfig.Awg?) {
        // Skips a request whose config matches the one already applied, and any UP without a
        // config; a DOWN with a null config always passes through.
        if ((config != null && config == cachedConfig) || (state == VpnTunnelState.UP && config == null)) return
        scope.launch(stateDispatcher) {
            if (state == VpnTunnelState.UP) {
                backend.setState(VpnTunnelState.UP, config)
                cachedConfig = config
                timer.start()
            } else {
                // The timer is cancelled before the backend goes down. The countdown value is left
                // as it was, not reset to -1.
                timer.cancel()
                backend.setState(VpnTunnelState.DOWN, null)
                cachedConfig = null
            }
        }
    }
}
