/*
 * Error reasons carried by ProductConfigActivationResult$Failure; the constants hold no extra
 * state.
 */
package online.calsarex.client.android.core.productconfig;

public enum ProductConfigStoreError {
    InvalidConfig,
    PersistFailed;

    ProductConfigStoreError() {
    }
}
