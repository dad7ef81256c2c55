/*
 * Builds the AppConfig for the fixed "naruzhu" flavor through KnownProducts.
 */
package awg.share.product.config;

public final class AppConfigFactory {
    public final AppConfig build() {
        return new AppConfig(KnownProducts.defaultConfig(KnownProducts.byFlavor("naruzhu")));
    }
}
