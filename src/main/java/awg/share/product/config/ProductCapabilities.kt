package awg.share.product.config

/*
 * Stand-in for the missing ProductCapabilities interface: shareModule binds ProductCapabilitiesImpl
 * under it. No caller reads a member through the interface.
 */
interface ProductCapabilities
