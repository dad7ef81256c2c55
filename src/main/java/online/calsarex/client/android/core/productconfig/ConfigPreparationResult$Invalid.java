/*
 * Preparation outcome that wraps the MagicConfigParseError explaining why a config was rejected.
 */
package online.calsarex.client.android.core.productconfig;

import online.calsarex.client.android.core.MagicConfigParseError;

public final class ConfigPreparationResult$Invalid {
    public final MagicConfigParseError reason;

    public ConfigPreparationResult$Invalid(MagicConfigParseError reason) {
        this.reason = reason;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // The reasons are compared by reference with ==, so two results are equal only when
            // they hold the same error object.
            return (other instanceof ConfigPreparationResult$Invalid) && this.reason == ((ConfigPreparationResult$Invalid) other).reason;
        }
        return true;
    }

    public final int hashCode() {
        // reason must be non-null here, or hashCode throws.
        return this.reason.hashCode();
    }

    public final String toString() {
        return "Invalid(reason=" + this.reason + ")";
    }
}
