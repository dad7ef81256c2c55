/*
 * Reasons held by ConfigPreparationResult$Unsupported; the constants carry no extra state.
 */
package online.calsarex.client.android.core.productconfig;

public enum UnsupportedReason {
    FLAVOR_NOT_ALLOWED,
    UNKNOWN_PRODUCT;

    UnsupportedReason() {
    }
}
