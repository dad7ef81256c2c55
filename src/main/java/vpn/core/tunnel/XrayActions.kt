package vpn.core.tunnel

// Intent actions of the VLESS tunnel service (xray.tunnel.XrayVpnService).
const val ACTION_XRAY_CONNECT = "xray.tunnel.action.CONNECT"
const val ACTION_XRAY_DISCONNECT = "xray.tunnel.action.DISCONNECT"
const val ACTION_XRAY_UPDATE_CONFIG = "xray.tunnel.action.UPDATE_CONFIG"
