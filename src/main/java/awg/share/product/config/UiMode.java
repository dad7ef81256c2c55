/*
 * UI modes for a product; KnownProducts assigns STANDARD in every branch.
 */
package awg.share.product.config;

public enum UiMode {
    STANDARD,
    MINIMAL_CONNECT_ONLY;

    UiMode() {
    }
}
