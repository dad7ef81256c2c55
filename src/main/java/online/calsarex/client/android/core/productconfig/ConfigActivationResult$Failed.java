/*
 * Singleton ConfigActivationResult for a failed activation, with no data of its own.
 */
package online.calsarex.client.android.core.productconfig;

public final class ConfigActivationResult$Failed implements ConfigActivationResult {
    /**
     * Equality is by type, so any Failed instance equals INSTANCE and shares its fixed hashCode.
     */
    public static final ConfigActivationResult$Failed INSTANCE = new ConfigActivationResult$Failed();

    public final boolean equals(Object other) {
        return this == other || (other instanceof ConfigActivationResult$Failed);
    }

    public final int hashCode() {
        return -1189735530;
    }

    public final String toString() {
        return "Failed";
    }
}
