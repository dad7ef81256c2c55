package vpn.core.tunnel

/**
 * State of a VPN tunnel as the app sees it, whichever backend runs it. CONNECTING_PROTECTED is
 * reported while a tunnel is being set up.
 */
enum class VpnTunnelState {
    DOWN,
    CONNECTING_PROTECTED,
    UP,
}
