/*
 * Resolves the AppConfig, returning the factory default unless dynamic branding lists the flavor
 * and a stored product config yields a known product.
 */
package online.calsarex.client.android.core.productconfig

import awg.share.product.config.AppConfig
import awg.share.product.config.AppConfigFactory

class ResolveAppConfigUseCase(
    private val productConfigStore: ProductConfigStoreImpl,
    private val appConfigFactory: AppConfigFactory,
    private val storedAppConfigMapper: StoredAppConfigMapper,
    private val dynamicBrandingSupport: DynamicBrandingSupport,
) {
    suspend fun resolve(): AppConfig {
        // Lowercasing matches the normalized flavor list; unlisted flavors never read the store.
        if ("naruzhu".lowercase() !in dynamicBrandingSupport.normalizedSupportedFlavors) {
            return appConfigFactory.build()
        }

        val storedProductConfig = productConfigStore.read() ?: return appConfigFactory.build()
        return when (storedProductConfig.configPayloadType) {
            StoredConfigPayloadType.EncodedRequestConfig -> {
                // A missing encodedRequest, or a null from the mapper on an unknown flavor
                // description, falls back to the default.
                storedAppConfigMapper.fromEncodedRequest(
                    storedProductConfig.encodedRequest ?: return appConfigFactory.build(),
                ) ?: appConfigFactory.build()
            }

            // Stored raw text is not read; fixed-flavor product defaults apply.
            StoredConfigPayloadType.RawAwgConfig -> {
                storedAppConfigMapper.fromRawAwgConfig()
            }
        }
    }
}
