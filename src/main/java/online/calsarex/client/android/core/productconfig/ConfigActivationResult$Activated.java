/*
 * Singleton ConfigActivationResult for a successful activation, with no data of its own.
 */
package online.calsarex.client.android.core.productconfig;

public final class ConfigActivationResult$Activated implements ConfigActivationResult {
    /**
     * Equality is by type, so any Activated instance equals INSTANCE and shares its fixed
     * hashCode.
     */
    public static final ConfigActivationResult$Activated INSTANCE = new ConfigActivationResult$Activated();

    public final boolean equals(Object other) {
        return this == other || (other instanceof ConfigActivationResult$Activated);
    }

    public final int hashCode() {
        return -600612904;
    }

    public final String toString() {
        return "Activated";
    }
}
