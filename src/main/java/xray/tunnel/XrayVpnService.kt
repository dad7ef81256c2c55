/*
 * Runs the VPN: it opens a TUN interface that takes all IPv4 and IPv6 traffic, starts Xray with a
 * JSON config, and starts a hev tunnel that moves TUN packets to Xray's local SOCKS inbound,
 * reporting each state to the backend adapter. A connect intent puts the service in the foreground
 * and starts work on an IO scope: startFromResolvedConfig claims a new epoch, startVpn builds the
 * interface, and startEngine starts both engines under a mutex shared by all instances. A
 * disconnect bumps the epoch so that stale starts give up, then stopVpn tears everything down. A
 * network monitor triggers reconnect, which stops both engines and retries startEngine with
 * backoff.
 */
package xray.tunnel

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Intent
import android.content.pm.ServiceInfo
import android.net.NetworkCapabilities
import android.net.VpnService
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.ServiceCompat
import java.net.InetSocketAddress
import java.net.Socket
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicLong
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeoutOrNull
import online.calsarex.client.android.R
import org.koin.android.ext.android.inject
import vpn.core.tunnel.VpnTunnelState

class XrayVpnService : VpnService() {

    companion object {
        private const val TAG = "XrayVpnService"
        const val ACTION_CONNECT = vpn.core.tunnel.ACTION_XRAY_CONNECT
        const val ACTION_DISCONNECT = vpn.core.tunnel.ACTION_XRAY_DISCONNECT
        const val ACTION_UPDATE_CONFIG = vpn.core.tunnel.ACTION_XRAY_UPDATE_CONFIG
        const val EXTRA_CONFIG_JSON = "config_json"
        const val EXTRA_PROFILE_NAME = "profile_name"

        // Serializes engine start/stop transitions across service instances.
        private val transitionMutex = Mutex()
        /**
         * Each start and each disconnect increments this value. A start keeps the value it took in
         * ownedEpoch, and startEngine and reconnect go on only while the shared value still equals
         * it, so a later disconnect or start makes older work stale.
         */
        private val engineEpoch = AtomicLong()
    }

    /**
     * Koin's inject returns a Lazy, so each dependency is resolved on first use through the
     * getters below.
     */
    private val hevConfigUtilProvider = inject<HevConfigUtil>()
    private val xrayControllerProvider = inject<XrayController>()
    private val hevTunnelManagerProvider = inject<HevTunnelManager>()
    private val backendAdapterProvider = inject<XrayBackendAdapter>()
    private val backendAdapter: XrayBackendAdapter get() = backendAdapterProvider.value
    private val hevConfigUtil get() = hevConfigUtilProvider.value
    private val xrayController get() = xrayControllerProvider.value
    private val hevTunnelManager get() = hevTunnelManagerProvider.value
    /**
     * With a SupervisorJob, a failed launch does not cancel the other coroutines in this scope.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private val isRunning = AtomicBoolean(false)
    @Volatile
    private var ownedEpoch = 0L
    @Volatile
    private var tunInterface: android.os.ParcelFileDescriptor? = null
    @Volatile
    private var tunFd = -1
    @Volatile
    private var networkMonitor: VpnNetworkMonitor? = null
    @Volatile
    private var stopRequested = false

    /**
     * startEngine only ever builds this with its defaults, and passes the address, port and UDP
     * flag into the hev config.
     */
    data class SocksInbound(
        val address: String = "127.0.0.1",
        val port: Int = 10808,
        val udp: Boolean = true,
    )

    @Volatile
    private var currentProfileForUpdate: String = "default"

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_UPDATE_CONFIG -> {
                val name = intent.getStringExtra(EXTRA_PROFILE_NAME).orEmpty()
                // An update naming any other profile is dropped; a matching update is only logged,
                // and only while running.
                if (currentProfileForUpdate != name) {
                    return START_NOT_STICKY
                }
                if (isRunning.get()) {
                    Log.d(TAG, "Config updated for running profile: $name")
                }
                return START_NOT_STICKY
            }
            ACTION_DISCONNECT -> {
                // This is set before the launch, so a network callback or retry loop that is
                // already running sees the stop at once.
                stopRequested = true
                scope.launch {
                    // Incrementing makes ownedEpoch stale, so a startEngine waiting for the mutex
                    // returns null and the reconnect loop exits on its next pass.
                    engineEpoch.incrementAndGet()
                    currentProfileForUpdate = "default"
                    runCatching { stopVpn() }
                    backendAdapter.updateState(VpnTunnelState.DOWN)
                    stopSelf()
                }
                return START_NOT_STICKY
            }
            else -> {
                // A connect comes through startForegroundService (XrayBackendAdapter), so the
                // service promotes itself to the foreground at once (minSdk 26 has channels).
                val channelId = "vpnn service notification"
                // On minSdk 26 the channel must exist before the notification is posted; creating
                // it again with the same id just updates it.
                getSystemService(NotificationManager::class.java)!!.createNotificationChannel(
                    NotificationChannel(channelId, getString(R.string.connection_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
                )
                val notification = NotificationCompat.Builder(this, channelId)
                    .setSmallIcon(R.drawable.ic_tile)
                    .setContentText(getString(R.string.connection_notification_content_message))
                    .setOngoing(true)
                    .setSilent(true)
                    .build()
                // API 34 and later need an explicit foreground service type; older versions get 0.
                val serviceType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) ServiceInfo.FOREGROUND_SERVICE_TYPE_SPECIAL_USE else 0
                ServiceCompat.startForeground(this, 9002, notification, serviceType)
                // This is cleared before the config check, so a new connect overrides an earlier
                // disconnect.
                stopRequested = false
                val configJson = intent?.getStringExtra(EXTRA_CONFIG_JSON) ?: return START_NOT_STICKY
                val profileName = intent.getStringExtra(EXTRA_PROFILE_NAME) ?: "default"
                // A second connect while running is ignored, and the first config stays in use.
                if (isRunning.get()) return START_NOT_STICKY
                currentProfileForUpdate = profileName
                scope.launch {
                    // Any exception from the start, including VpnRuntimeException from
                    // startEngine, is caught here and reported as an error with state DOWN, then
                    // followed by a full teardown.
                    runCatching { startFromResolvedConfig(configJson) }
                        .onFailure { startFailure ->
                            val failureMessage = startFailure.message ?: "Error desconocido"
                            Log.e(TAG, "Start failed: $failureMessage", startFailure)
                            backendAdapter.notifyError(failureMessage)
                            backendAdapter.updateState(VpnTunnelState.DOWN)
                            stopVpn()
                        }
                }
            }
        }
        return START_NOT_STICKY
    }

    private suspend fun startFromResolvedConfig(configJson: String) {
        Log.d(TAG, "Starting from resolved config, length=${configJson.length}")
        // Claiming a fresh epoch here is what lets startEngine's ownership check pass for this
        // start.
        ownedEpoch = engineEpoch.incrementAndGet()
        // This must be set before startVpn, because startEngine returns null when isRunning is
        // false.
        isRunning.set(true)
        startVpn(configJson)
    }

    private suspend fun startVpn(configJson: String) {
        backendAdapter.updateState(VpnTunnelState.CONNECTING_PROTECTED)
        Log.d(TAG, "startVpn called, configJson length=${configJson.length}")

        val builder = Builder().apply {
            setSession("SecureTunnel")
            // The TUN descriptor is non-blocking.
            setBlocking(false)
            addAddress("10.255.0.1", 32)
            addAddress("fd00::1", 128)
            addRoute("0.0.0.0", 0)
            addRoute("::", 0)
            // The same MTU as the hev tunnel's config (HevConfigUtil), so it reads whole packets.
            setMtu(1500)
        }
        // establish returns null when the app is not prepared for VPN or its permission was
        // revoked.
        val currentTunInterface = builder.establish()
        tunInterface = currentTunInterface
        Log.d(TAG, "TUN fd established: ${currentTunInterface != null}")
        if (currentTunInterface == null) {
            Log.e(TAG, "Failed to establish TUN interface")
            backendAdapter.notifyError("Failed to establish TUN interface")
            backendAdapter.updateState(VpnTunnelState.DOWN)
            stopVpn()
            return
        }
        tunFd = currentTunInterface.fd

        Log.d(TAG, "Starting engine with fd=$tunFd")
        // A null result means the start was superseded (a disconnect, not running, or the epoch
        // moved on); Xray is stopped and the state is never set to UP.
        startEngine(configJson, tunFd) ?: run {
            runCatching { xrayController.stop() }
            return
        }
        backendAdapter.updateState(VpnTunnelState.UP)

        // The callback reconnects only while the service is running and no disconnect has been
        // asked for.
        networkMonitor = VpnNetworkMonitor(this) {
            if (!stopRequested && isRunning.get()) {
                reconnect(configJson)
            }
        }
        networkMonitor?.start()
    }

    /**
     * Each step is wrapped on its own, so one failure does not skip the rest: hev stops before
     * Xray, and the TUN closes last. It ends with stopSelf, so every failure path that calls it
     * also stops the service.
     */
    private fun stopVpn() {
        isRunning.set(false)
        networkMonitor?.stop()
        networkMonitor = null
        runCatching { hevTunnelManager.stop() }
        runCatching { xrayController.stop() }
        runCatching { tunInterface?.close() }
        tunInterface = null
        tunFd = -1
        stopSelf()
    }

    private suspend fun startEngine(
        configJson: String,
        fd: Int,
    ): String? {
        Log.d(TAG, "startEngine: resolving Xray SOCKS inbound")
        val inbound = SocksInbound()
        // The epoch is read before locking. For example, if this start owns 5 and a disconnect
        // raises it to 6 while it waits, then 5 != 6 inside the lock and it returns null.
        val epoch = engineEpoch.get()
        return transitionMutex.withLock {
            if (stopRequested || !isRunning.get() || ownedEpoch != epoch) return@withLock null
            Log.d(TAG, "startEngine: resolved SOCKS inbound ${inbound.address}:${inbound.port}")
            val socks5Address = "socks5://${inbound.address}:${inbound.port}"
            val hevConfig = hevConfigUtil.prepareConfig(this@XrayVpnService, inbound.address, inbound.port, inbound.udp)

            Log.d(TAG, "startEngine: starting Xray JSON config")
            xrayController.start(configJson)
            // ensureActive throws CancellationException if the coroutine was cancelled between
            // starting the two engines.
            currentCoroutineContext().ensureActive()
            hevTunnelManager.start(fd, hevConfig)

            // This waits up to 5 s for hev's isRunning flow to emit true; a timeout or an error
            // counts as not started.
            val started = runCatching {
                withTimeoutOrNull(5000L) {
                    hevTunnelManager.isRunning.first { it }
                }
            }.getOrNull() ?: false
            currentCoroutineContext().ensureActive()

            // On failure, hev is stopped and its stop is awaited before Xray stops, then the
            // exception reaches onStartCommand's handler or reconnect's runCatching.
            if (!started) {
                runCatching { hevTunnelManager.stop() }
                runCatching {
                    withTimeoutOrNull(5000L) {
                        hevTunnelManager.isRunning.first { !it }
                    }
                }
                runCatching { xrayController.stop() }
                throw VpnRuntimeException("Xray start failed")
            }
            Log.d(TAG, "startEngine completed; tunFd=$fd, config=${hevConfig.length}")
            // The non-null hev config is the success signal that callers test.
            hevConfig
        }
    }

    private fun reconnect(config: String) {
        scope.launch {
            var stoppedForNetworkChange = false
            transitionMutex.withLock {
                // Only the owner of the current epoch tears the engines down; otherwise the flag
                // stays false and the coroutine returns.
                if (ownedEpoch == engineEpoch.get()) {
                    runCatching { hevTunnelManager.stop() }
                    runCatching {
                        withTimeoutOrNull(5000L) {
                            hevTunnelManager.isRunning.first { !it }
                        }
                    }
                    runCatching { xrayController.stop() }
                    stoppedForNetworkChange = true
                }
            }
            if (!stoppedForNetworkChange || stopRequested || !isRunning.get()) return@launch

            // Wait for a usable physical network, then restart the engine with exponential backoff.
            val deadline = System.currentTimeMillis() + 30_000L
            var backoff = 2_000L
            while (!stopRequested && isActive && System.currentTimeMillis() < deadline) {
                if (ownedEpoch != engineEpoch.get()) return@launch
                val monitor = networkMonitor
                val physical = monitor?.findPhysicalNetwork()
                if (monitor != null && physical != null) {
                    val capabilities = monitor.connectivityManager.getNetworkCapabilities(physical)
                    // A network counts as usable when it has internet capability and is either
                    // validated or answers one of the probe endpoints.
                    if (capabilities != null &&
                        capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                        (
                            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED) ||
                                VpnNetworkMonitor.PROBE_ENDPOINTS.any { (host, port) -> probe(physical, host, port) }
                            )
                    ) {
                        // The engine restarts on the original tunFd; on success the monitor is
                        // marked connected.
                        if (runCatching { startEngine(config, tunFd) }.getOrNull() != null) {
                            networkMonitor?.isConnected = true
                            Log.d(TAG, "Reconnected after network change")
                            return@launch
                        }
                        // Xray is stopped after a failed attempt so the next try starts clean.
                        runCatching { xrayController.stop() }
                    }
                }
                delay(backoff)
                backoff = min(backoff * 2, 15_000L)
            }

            // If the loop ran out without a disconnect, the state is reported DOWN and the service
            // tears down.
            if (!stopRequested && isRunning.get()) {
                Log.e(TAG, "Reconnect failed within timeout; tearing down")
                backendAdapter.updateState(VpnTunnelState.DOWN)
                stopVpn()
            }
        }
    }

    /**
     * The socket is bound to the physical network so the probe goes around the VPN. Connecting has
     * a 1.5 s timeout, and any error counts as unreachable.
     */
    private fun probe(network: android.net.Network, host: String, port: Int): Boolean = try {
        Socket().use { socket ->
            network.bindSocket(socket)
            socket.connect(InetSocketAddress(host, port), 1_500)
        }
        true
    } catch (_: Throwable) {
        false
    }

}
