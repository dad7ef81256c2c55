/*
 * Registers a Koin module of singletons for navigation, the AWG and Xray tunnel pieces and the
 * VLESS connection coordinator. Each single is built on first request and then shared, and its
 * constructor arguments come from get(), so every type requested must be resolvable in the graph
 * at that point.
 */
package vpn.core

import online.calsarex.client.android.tunnel.AwgBackendAdapter
import online.calsarex.client.android.tunnel.AwgXrayNotificationFactory
import online.calsarex.client.android.tunnel.TunnelManager
import online.calsarex.client.android.tunnel.VlessConnectionCoordinator
import online.calsarex.client.android.tunnel.VpnnTunnel
import org.amnezia.awg.backend.GoBackend
import org.koin.core.module.Module
import org.koin.core.qualifier.named
import org.koin.dsl.bind
import org.koin.dsl.module
import vpn.base.navigation.VpnnNavigator
import vpn.core.navigation.NavigationFeatureDelegate
import vpn.core.tunnel.VpnBackend
import vpn.core.tunnel.VpnTunnelManager
import xray.tunnel.HevConfigUtil
import xray.tunnel.HevTunnelManager
import xray.tunnel.XrayController

val coreFeatureModule: Module = module {
    single {
        VpnnNavigator()
    }

    // The navigation of NavigationVewModel's view models goes through the shared navigator.
    single { NavigationFeatureDelegate(get()) }

    // Tunnel Management
    single {
        GoBackend(get())
    }

    single {
        VpnnTunnel()
    }

    single {
        XrayController()
    }

    single {
        HevConfigUtil()
    }

    // The qualifier keeps this VpnBackend apart from the one named "vpn-backend-vless"; the
    // TunnelManager on the next line asks for this exact name.
    single<VpnBackend>(named("vpn-backend-awg")) { AwgBackendAdapter(goBackend = get(), vpnnTunnel = get()) }
    // bind also exposes the same instance as VpnTunnelManager.
    single { TunnelManager(get(named("vpn-backend-awg")), get(),get(),get()) } bind VpnTunnelManager::class

    // Notifications
    single { AwgXrayNotificationFactory() }

    single { HevTunnelManager() }

    single {
        VlessConnectionCoordinator(
            vlessBackend = get(named("vpn-backend-vless")),
            vlessKeyUseCase = get()
        )
    }
}
