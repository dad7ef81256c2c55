/*
 * Singleton ConfigActivationResult for an activation that needs a restart, with no data of its
 * own.
 */
package online.calsarex.client.android.core.productconfig;

public final class ConfigActivationResult$RequiresRestart implements ConfigActivationResult {
    /**
     * Equality is by type, so any RequiresRestart instance equals INSTANCE and shares its fixed
     * hashCode.
     */
    public static final ConfigActivationResult$RequiresRestart INSTANCE = new ConfigActivationResult$RequiresRestart();

    public final boolean equals(Object other) {
        return this == other || (other instanceof ConfigActivationResult$RequiresRestart);
    }

    public final int hashCode() {
        return -1433411768;
    }

    public final String toString() {
        return "RequiresRestart";
    }
}
