package awg.share.product.config;

/**
 * Gives the active app config; passed into ProductCapabilitiesImpl as a dependency and read by the
 * login graph. Null until the start sets it.
 */
public interface ActiveProductConfigProvider {
    AppConfig getAppConfig();
}
