/*
 * Activation outcome that carries the ProductConfigStoreError behind a failed activation.
 */
package online.calsarex.client.android.core.productconfig;

public final class ProductConfigActivationResult$Failure implements ProductConfigActivationResult {
    public final ProductConfigStoreError reason;

    public ProductConfigActivationResult$Failure(ProductConfigStoreError reason) {
        this.reason = reason;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // ProductConfigStoreError is an enum, so == compares the constants exactly as equals
            // would.
            return (other instanceof ProductConfigActivationResult$Failure) && this.reason == ((ProductConfigActivationResult$Failure) other).reason;
        }
        return true;
    }

    public final int hashCode() {
        // reason must be non-null, or hashCode throws.
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Failure(reason=" + this.reason + ")";
    }
}
