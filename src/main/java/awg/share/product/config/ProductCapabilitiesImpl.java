package awg.share.product.config;

import awg.share.remoteconfig.RemoteConfigInterface;

/**
 * Holds the remote config and the active product provider, both fixed at construction.
 */
public final class ProductCapabilitiesImpl implements ProductCapabilities {
    public final ActiveProductConfigProvider activeProductConfigProvider;
    public final RemoteConfigInterface remoteConfig;

    public ProductCapabilitiesImpl(RemoteConfigInterface remoteConfigInterface, ActiveProductConfigProvider activeProductConfigProvider) {
        this.remoteConfig = remoteConfigInterface;
        this.activeProductConfigProvider = activeProductConfigProvider;
    }

    /**
     * No product config carries an invite-code login (every known product uses RequestIdEmailOtp),
     * so the invite code field stays hidden.
     */
    public final boolean getSupportsLoginInviteCode() {
        return false;
    }

    /**
     * No product config offers a guest login from the e-mail screen.
     */
    public final boolean isGuestLoginAvailable() {
        return false;
    }
}
