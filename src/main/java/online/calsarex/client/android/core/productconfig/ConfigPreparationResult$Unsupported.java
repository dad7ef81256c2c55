/*
 * Preparation outcome that carries the UnsupportedReason for a config that cannot be used.
 */
package online.calsarex.client.android.core.productconfig;

public final class ConfigPreparationResult$Unsupported {
    public final UnsupportedReason reason;

    public ConfigPreparationResult$Unsupported(UnsupportedReason reason) {
        this.reason = reason;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // UnsupportedReason is an enum, so == compares the constants exactly as equals would.
            return (other instanceof ConfigPreparationResult$Unsupported) && this.reason == ((ConfigPreparationResult$Unsupported) other).reason;
        }
        return true;
    }

    public final int hashCode() {
        // reason must be non-null, or hashCode throws.
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Unsupported(reason=" + this.reason + ")";
    }
}
