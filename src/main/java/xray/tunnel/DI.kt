package xray.tunnel

import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module
import vpn.core.tunnel.VpnBackend

// The VLESS tunnel: the Xray core, the hev-socks5 tunnel and the backend that drives XrayVpnService.
// It is loaded in the main process and alone in the ":xray" process.
val xrayTunnelModule = module {
    single { XrayController() }

    single { HevConfigUtil() }

    single { HevTunnelManager() }

    // XrayVpnService injects the adapter by its class; TunnelManager's callers ask for it as the
    // "vpn-backend-vless" backend.
    single { XrayBackendAdapter(androidContext()) }

    single<VpnBackend>(named("vpn-backend-vless")) { get<XrayBackendAdapter>() }
}
