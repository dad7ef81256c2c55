/*
 * Successful activation outcome whose only data is whether the process has to restart to apply the
 * config.
 */
package online.calsarex.client.android.core.productconfig;

public final class ProductConfigActivationResult$Success implements ProductConfigActivationResult {
    public final boolean requiresProcessRestart;

    public ProductConfigActivationResult$Success(boolean requiresProcessRestart) {
        this.requiresProcessRestart = requiresProcessRestart;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // Two Success values are equal exactly when their restart flags match.
            return (other instanceof ProductConfigActivationResult$Success) && this.requiresProcessRestart == ((ProductConfigActivationResult$Success) other).requiresProcessRestart;
        }
        return true;
    }

    public final int hashCode() {
        // Boolean.hashCode gives 1231 for true and 1237 for false.
        return Boolean.hashCode(this.requiresProcessRestart);
    }

    public final String toString() {
        return "Success(requiresProcessRestart=" + this.requiresProcessRestart + ")";
    }
}
