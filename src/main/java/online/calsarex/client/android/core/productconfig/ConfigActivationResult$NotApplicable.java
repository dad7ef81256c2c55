/*
 * Singleton ConfigActivationResult for when activation does not apply, with no data of its own.
 */
package online.calsarex.client.android.core.productconfig;

public final class ConfigActivationResult$NotApplicable implements ConfigActivationResult {
    /**
     * Equality is by type, so any NotApplicable instance equals INSTANCE and shares its fixed
     * hashCode.
     */
    public static final ConfigActivationResult$NotApplicable INSTANCE = new ConfigActivationResult$NotApplicable();

    public final boolean equals(Object other) {
        return this == other || (other instanceof ConfigActivationResult$NotApplicable);
    }

    public final int hashCode() {
        return 455682393;
    }

    public final String toString() {
        return "NotApplicable";
    }
}
