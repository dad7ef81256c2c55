/*
 * Marker interface whose implementations are login-mode singletons compared by class.
 */
package awg.share.product.config;

public interface LoginType {
}
