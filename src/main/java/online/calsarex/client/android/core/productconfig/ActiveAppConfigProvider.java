/*
 * Implements ActiveProductConfigProvider by returning a public, mutable field.
 */
package online.calsarex.client.android.core.productconfig;

import awg.share.product.config.ActiveProductConfigProvider;
import awg.share.product.config.AppConfig;

public final class ActiveAppConfigProvider implements ActiveProductConfigProvider {
    /**
     * Null until some caller assigns it; getAppConfig returns whatever is stored at that moment.
     */
    public AppConfig appConfig;

    @Override
    public AppConfig getAppConfig() {
        return appConfig;
    }
}
