package online.calsarex.client.android.core.productconfig

import awg.share.product.config.AppConfig
import awg.share.product.config.KnownProducts
import awg.share.product.config.ProductIdentity
import online.calsarex.client.android.core.VpnConfig

class StoredAppConfigMapper {
    fun fromEncodedRequest(
        config: VpnConfig,
    ): AppConfig? {
        // Returns null for an unknown flavor so the caller can fall back to its own default.
        val identity = KnownProducts.byFlavor(config.description)
        if (identity is ProductIdentity.UnknownFlavor) {
            return null
        }
        val baseConfig = KnownProducts.defaultConfig(identity)

        // A blank endpoint keeps the product default instead of overriding it.
        val resolvedConfig = if (config.apiEndpoint.isNotBlank()) {
            baseConfig.copy(baseApiUrl = config.apiEndpoint)
        } else {
            baseConfig
        }

        return AppConfig(resolvedConfig)
    }

    fun fromRawAwgConfig(): AppConfig {
        val baseConfig = KnownProducts.defaultConfig(KnownProducts.byFlavor("naruzhu"))

        // Raw AWG configs carry no subscription or API endpoint of their own, so the product
        // defaults are used as they are.
        return AppConfig(baseConfig)
    }

}
