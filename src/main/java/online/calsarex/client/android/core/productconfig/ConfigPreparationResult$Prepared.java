/*
 * Successful preparation outcome that pairs the parsed AppConfig with the StoredProductConfig
 * snapshot to persist; both take part in equality and hashing.
 */
package online.calsarex.client.android.core.productconfig;

import awg.share.product.config.AppConfig;

public final class ConfigPreparationResult$Prepared {
    public final AppConfig appConfig;
    public final StoredProductConfig snapshot;

    public ConfigPreparationResult$Prepared(AppConfig appConfig, StoredProductConfig snapshot) {
        this.appConfig = appConfig;
        this.snapshot = snapshot;
    }

    public final boolean equals(Object other) {
        if (this != other) {
            // Both fields must be non-null, and both must be equal for the results to match.
            return (other instanceof ConfigPreparationResult$Prepared) && this.appConfig.equals(((ConfigPreparationResult$Prepared) other).appConfig) && this.snapshot.equals(((ConfigPreparationResult$Prepared) other).snapshot);
        }
        return true;
    }

    public final int hashCode() {
        // Computes 31 times the appConfig hash plus the snapshot hash; for example, hashes 2 and 5
        // give 62 + 5 = 67.
        return this.snapshot.hashCode() + (this.appConfig.hashCode() * 31);
    }

    public final String toString() {
        return "Prepared(appConfig=" + this.appConfig + ", snapshot=" + this.snapshot + ")";
    }
}
