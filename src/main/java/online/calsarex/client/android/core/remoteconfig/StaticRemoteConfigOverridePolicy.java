/*
 * Decides whether static remote-config values should apply to a given app config by comparing its
 * product identity with the identity registered for the "naruzhu" flavor.
 */
package online.calsarex.client.android.core.remoteconfig;

import awg.share.product.config.AppConfig;
import awg.share.product.config.KnownProducts;
import awg.share.product.config.ProductIdentity;

public final class StaticRemoteConfigOverridePolicy {
    public final boolean shouldApply(AppConfig appConfig) {
        // Fails fast with a NullPointerException when appConfig is null.
        appConfig.getClass();
        ProductIdentity byFlavor = KnownProducts.byFlavor("naruzhu");
        ProductIdentity productIdentity = appConfig.product.getIdentity();
        // True only when both identities are Known and their ids differ; if either is not Known,
        // the result is false.
        return (byFlavor instanceof ProductIdentity.Known) && (productIdentity instanceof ProductIdentity.Known) && ((ProductIdentity.Known) byFlavor).getId() != ((ProductIdentity.Known) productIdentity).getId();
    }
}
