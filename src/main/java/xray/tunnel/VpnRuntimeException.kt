package xray.tunnel

/**
 * A failure while starting or running the VLESS tunnel engine.
 */
class VpnRuntimeException(message: String) : RuntimeException(message)
