/*
 * Lists two protocol values, AWG and VLESS, with no extra data.
 */
package online.calsarex.client.android.core;

public enum VpnProtocol {
    AWG,
    VLESS;

    private VpnProtocol() {
    }
}
