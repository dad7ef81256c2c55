package vpn.core.tunnel

import org.amnezia.awg.config.Config

/**
 * What a backend is brought UP with: a parsed AmneziaWG config, or an Xray JSON config for VLESS.
 */
sealed class VpnConfig {
    data class Awg(val config: Config) : VpnConfig()

    data class Vless(val configJson: String) : VpnConfig()
}
