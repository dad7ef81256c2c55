/*
 * Turns a parsed magic config into a product-config activation, and wraps the account lookup.
 * activateProductConfig first reduces the parse result to a ConfigPreparationResult, using the
 * mapper and supported-flavor set taken from productConfigActivator's ConfigPreparationUseCase. It
 * then maps that preparation to a ConfigActivationResult. getAccountData is separate from that
 * path and only reshapes the LoginApi response.
 */
package online.calsarex.client.android.login

import awg.share.data_store.models.LoginInfo
import awg.share.product.config.AppConfig

import java.util.Locale

import online.calsarex.client.android.core.MagicConfigDecoder
import online.calsarex.client.android.core.MagicConfigParseResult
import online.calsarex.client.android.core.RemoteConfigRepository
import online.calsarex.client.android.core.VpnConfig
import online.calsarex.client.android.core.auth.AuthAccountMapper
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.core.productconfig.ConfigActivationResult
import online.calsarex.client.android.core.productconfig.ConfigPreparationResult
import online.calsarex.client.android.core.productconfig.ConfigPreparationUseCase
import online.calsarex.client.android.core.productconfig.ProductConfigActivator
import online.calsarex.client.android.core.productconfig.StoredAppConfigMapper
import online.calsarex.client.android.core.productconfig.StoredConfigPayloadType
import online.calsarex.client.android.core.productconfig.StoredProductConfig
import online.calsarex.client.android.core.productconfig.UnsupportedReason
import online.calsarex.client.android.network.NetworkResult

class MagicUseCase(
    val decoder: MagicConfigDecoder,
    val api: LoginApi,
    mapper: LoginMapper,
    val remoteConfig: RemoteConfigRepository,
    val authFacade: AuthFacadeImpl,
    val authAccountMapper: AuthAccountMapper,
    val productConfigActivator: ProductConfigActivator
) {

    /**
     * A flavor outside the supported set yields NotApplicable. An encoded request with no known
     * product, or an invalid parse, yields Failed. Only a prepared snapshot reaches
     * activatePrepared.
     */
    suspend fun activateProductConfig(result: MagicConfigParseResult): ConfigActivationResult? {
        val configPreparationUseCase: ConfigPreparationUseCase = productConfigActivator.configPreparationUseCase
        val storedAppConfigMapper: StoredAppConfigMapper = configPreparationUseCase.storedAppConfigMapper
        val supportedFlavors = configPreparationUseCase.dynamicBrandingSupport.normalizedSupportedFlavors
        // Product configs are only prepared when this flavor supports dynamic branding
        val preparation: ConfigPreparationResult = if (!supportedFlavors.contains("naruzhu".lowercase(Locale.ROOT))) {
            ConfigPreparationResult.Unsupported(UnsupportedReason.FLAVOR_NOT_ALLOWED)
        } else when (result) {
            is MagicConfigParseResult.RawAwgConfig -> {
                // The AppConfig is built without the raw text. The raw config is kept only in the
                // stored payload's last slot, with the description and VpnConfig left null.
                val appConfig: AppConfig = storedAppConfigMapper.fromRawAwgConfig()
                ConfigPreparationResult.Prepared(
                    appConfig,
                    StoredProductConfig(1, StoredConfigPayloadType.RawAwgConfig, null, null, result.rawConfig)
                )
            }
            is MagicConfigParseResult.EncodedRequestConfig -> {
                val config: VpnConfig = result.config
                // A null here means the request names no known product, which becomes
                // UNKNOWN_PRODUCT rather than a thrown error.
                val appConfig: AppConfig? = storedAppConfigMapper.fromEncodedRequest(config)
                if (appConfig == null) {
                    ConfigPreparationResult.Unsupported(UnsupportedReason.UNKNOWN_PRODUCT)
                } else {
                    ConfigPreparationResult.Prepared(
                        appConfig,
                        StoredProductConfig(1, StoredConfigPayloadType.EncodedRequestConfig, config.description, config, null)
                    )
                }
            }
            is MagicConfigParseResult.InvalidConfig -> ConfigPreparationResult.Invalid(result.reason)
        }
        return when (preparation) {
            is ConfigPreparationResult.Prepared -> productConfigActivator.activatePrepared(preparation.snapshot)
            is ConfigPreparationResult.Unsupported -> when (preparation.reason) {
                // A disallowed flavor counts as not applicable rather than a failure, unlike an
                // unknown product.
                UnsupportedReason.FLAVOR_NOT_ALLOWED -> ConfigActivationResult.NotApplicable
                UnsupportedReason.UNKNOWN_PRODUCT -> ConfigActivationResult.Failed
            }
            is ConfigPreparationResult.Invalid -> ConfigActivationResult.Failed
        }
    }

    /**
     * Запрос аккаунта
     */
    suspend fun getAccountData(accountId: String): NetworkResult<LoginInfo> {
        // Only a successful response is remapped, through LoginMapper.map. Failures and errors are
        // rebuilt field for field, so callers get the same code, body, reason and message under
        // the LoginInfo result type.
        return when (val result = api.getAccountData(accountId)) {
            is NetworkResult.Success -> NetworkResult.Success(LoginMapper.map(result.data))
            is NetworkResult.Failure -> NetworkResult.Failure(result.code, result.body)
            is NetworkResult.Error -> NetworkResult.Error(result.reason, result.message)
        }
    }
}
