package xray.tunnel

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest

/**
 * Watches the device's physical networks (not the VPN itself) while the VLESS tunnel runs, and calls
 * [onNetworkChanged] when the network the tunnel rides on is lost or replaced.
 */
class VpnNetworkMonitor(
    context: Context,
    private val onNetworkChanged: () -> Unit,
) {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * True while the tunnel is connected over the current network; a change while true triggers a
     * reconnect, and the service sets it again after reconnecting.
     */
    @Volatile
    var isConnected = true

    @Volatile
    private var currentNetwork: Network? = null

    private val callback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            if (currentNetwork == null) currentNetwork = network
        }

        override fun onLost(network: Network) {
            if (network == currentNetwork) {
                currentNetwork = null
                changed()
            }
        }
    }

    fun start() {
        currentNetwork = findPhysicalNetwork()
        val request = NetworkRequest.Builder()
            .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
            .addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
            .build()
        connectivityManager.registerNetworkCallback(request, callback)
    }

    fun stop() {
        runCatching { connectivityManager.unregisterNetworkCallback(callback) }
    }

    /**
     * A connected network with internet access that is not a VPN, or null.
     */
    fun findPhysicalNetwork(): Network? = connectivityManager.allNetworks.firstOrNull { network ->
        val caps = connectivityManager.getNetworkCapabilities(network) ?: return@firstOrNull false
        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
            !caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
    }

    private fun changed() {
        if (isConnected) {
            isConnected = false
            onNetworkChanged()
        }
    }

    companion object {
        /**
         * Well-known hosts probed over the physical network when it is not reported validated.
         */
        val PROBE_ENDPOINTS: List<Pair<String, Int>> = listOf(
            "1.1.1.1" to 443,
            "8.8.8.8" to 443,
        )
    }
}
