/*
 * Holds a StoredAppConfigMapper and a DynamicBrandingSupport given at construction as public final
 * fields, and defines no methods of its own.
 */
package online.calsarex.client.android.core.productconfig;

public final class ConfigPreparationUseCase {
    public final StoredAppConfigMapper storedAppConfigMapper;
    public final DynamicBrandingSupport dynamicBrandingSupport;

    public ConfigPreparationUseCase(StoredAppConfigMapper storedAppConfigMapper, DynamicBrandingSupport dynamicBrandingSupport) {
        this.storedAppConfigMapper = storedAppConfigMapper;
        this.dynamicBrandingSupport = dynamicBrandingSupport;
    }
}
