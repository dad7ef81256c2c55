package awg.share.data_store.models

/*
 * Stand-in for the missing ProtocolMode: the VPN protocol choice the profile screen offers and
 * DataStoreRepository stores by name (vpnProtocolMode). AUTO leaves the choice to remote config.
 */
enum class ProtocolMode {
    AUTO,
    AWG,
    VLESS,
}
