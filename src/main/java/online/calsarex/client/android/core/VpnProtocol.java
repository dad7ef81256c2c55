package online.calsarex.client.android.core;

import org.slf4j.helpers.NOPLoggerFactory;

/**
 * Only two protocols exist, so code that branches on this must handle both AWG and VLESS.
 */
public enum VpnProtocol {
    AWG,
    VLESS;

    public static final NOPLoggerFactory Companion = new NOPLoggerFactory(26);

    private VpnProtocol() {
    }
}
