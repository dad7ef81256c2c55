/*
 * Marker interface with no methods, implemented by Activated, Failed, NotApplicable and
 * RequiresRestart.
 */
package online.calsarex.client.android.core.productconfig;

public interface ConfigActivationResult {
}
