package awg.share.product.config;

import awg.share.remoteconfig.RemoteConfigInterface;

/**
 * Holds the remote config and the active product provider, both fixed at construction.
 */
public final class ProductCapabilitiesImpl {
    public final ActiveProductConfigProvider activeProductConfigProvider;
    public final RemoteConfigInterface remoteConfig;

    public ProductCapabilitiesImpl(RemoteConfigInterface remoteConfigInterface, ActiveProductConfigProvider activeProductConfigProvider) {
        this.remoteConfig = remoteConfigInterface;
        this.activeProductConfigProvider = activeProductConfigProvider;
    }
}
