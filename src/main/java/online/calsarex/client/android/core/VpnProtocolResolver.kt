package online.calsarex.client.android.core

import awg.share.RemoteConfigRepository
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.ProtocolMode
import awg.share.product.config.ProductCapabilitiesImpl

class VpnProtocolResolver(
    val dataStore: DataStoreRepository,
    val remoteConfig: RemoteConfigRepository,
    val productCapabilities: ProductCapabilitiesImpl,
) {

    /**
     * Reads the stored mode, then applies the same rules as the overload below.
     */
    suspend fun resolve(): VpnProtocol = resolve(dataStore.getVpnProtocolMode())

    fun resolve(mode: ProtocolMode): VpnProtocol {
        // With the selector flag off, every mode resolves to AWG, even an explicit VLESS choice.
        if (!productCapabilities.remoteConfig.getBoolean("is_vpn_protocol_selector_enabled")) {
            return VpnProtocol.AWG
        }
        return when (mode) {
            ProtocolMode.AUTO -> {
                // Fall back to the protocol chosen by remote config; anything but "vless" means AWG
                val remote = remoteConfig.remoteConfig.getString("default_vpn_protocol")?.lowercase()
                if (remote == "vless") VpnProtocol.VLESS else VpnProtocol.AWG
            }
            ProtocolMode.AWG -> VpnProtocol.AWG
            ProtocolMode.VLESS -> VpnProtocol.VLESS
        }
    }
}
