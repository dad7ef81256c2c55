/*
 * Checks how VpnProtocolResolver picks between AWG and VLESS. Each resolver reads a map-backed
 * RemoteConfigInterface and a DataStore in a fresh temporary file. With the selector flag off,
 * every mode gives AWG. With it on, an explicit mode is kept, and AUTO follows the remote default:
 * "VLESS" gives VLESS, and an unknown name such as "wireguard" gives AWG.
 */
package online.calsarex.client.android.core

import androidx.datastore.preferences.core.PreferenceDataStoreFactory
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.ProtocolMode
import awg.share.product.config.ProductCapabilitiesImpl
import awg.share.remoteconfig.RemoteConfigInterface
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test

/** Which protocol the connect button uses, from the selector flag, the stored mode and the default. */
class VpnProtocolResolverTest {
    private fun resolver(values: Map<String, String>): VpnProtocolResolver {
        val remote = object : RemoteConfigInterface {
            // A flag counts as set only for the exact text "true". A missing key gives false, 0 or
            // an empty string.
            override fun getBoolean(key: String) = values[key] == "true"
            override fun getLong(key: String) = values[key]?.toLong() ?: 0
            override fun getString(key: String) = values[key] ?: ""
        }
        // The temporary file is deleted at once, so only its path is used and each resolver starts
        // with no stored preferences.
        val file = File.createTempFile("prefs", ".preferences_pb").apply { delete() }
        return VpnProtocolResolver(
            DataStoreRepository(PreferenceDataStoreFactory.create { file }),
            awg.share.RemoteConfigRepository(remote),
            ProductCapabilitiesImpl(remote) { null },
        )
    }

    @Test
    fun selectorFlagStoredModeAndDefault() {
        val off = resolver(mapOf("is_vpn_protocol_selector_enabled" to "false", "default_vpn_protocol" to "vless"))
        assertEquals(VpnProtocol.AWG, off.resolve(ProtocolMode.VLESS))
        assertEquals(VpnProtocol.AWG, off.resolve(ProtocolMode.AUTO))

        val vlessDefault = resolver(mapOf("is_vpn_protocol_selector_enabled" to "true", "default_vpn_protocol" to "VLESS"))
        assertEquals(VpnProtocol.VLESS, vlessDefault.resolve(ProtocolMode.AUTO))
        assertEquals(VpnProtocol.AWG, vlessDefault.resolve(ProtocolMode.AWG))

        val otherDefault = resolver(mapOf("is_vpn_protocol_selector_enabled" to "true", "default_vpn_protocol" to "wireguard"))
        assertEquals(VpnProtocol.AWG, otherDefault.resolve(ProtocolMode.AUTO))
        assertEquals(VpnProtocol.VLESS, otherDefault.resolve(ProtocolMode.VLESS))
    }
}
