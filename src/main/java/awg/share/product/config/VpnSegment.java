/*
 * Segment kinds for ProductVpnSegments; awgOnlySegments holds AWG alone.
 */
package awg.share.product.config;

public enum VpnSegment {
    AWG,
    VLESS;

    VpnSegment() {
    }
}
