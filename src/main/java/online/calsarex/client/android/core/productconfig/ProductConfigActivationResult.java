/*
 * Marker interface with no methods, implemented by Success and Failure.
 */
package online.calsarex.client.android.core.productconfig;

public interface ProductConfigActivationResult {
}
