package awg.share.product.config;

/**
 * No members; only passed into ProductCapabilitiesImpl as a dependency.
 */
public interface ActiveProductConfigProvider {
}
