package online.calsarex.client.android.core.productconfig

import awg.share.product.config.AppConfig
import online.calsarex.client.android.core.MagicConfigParseError

/*
 * Kotlin form of the ConfigPreparationResult$*.java variants, which stay out of the build: the
 * callers (MagicUseCase) name ConfigPreparationResult and its variants as nested members, and the
 * parent type was missing.
 */

/**
 * Outcome of preparing a product config: Prepared, Unsupported or Invalid.
 */
sealed interface ConfigPreparationResult {
    data class Prepared(val appConfig: AppConfig, val snapshot: StoredProductConfig) : ConfigPreparationResult

    data class Unsupported(val reason: UnsupportedReason) : ConfigPreparationResult

    data class Invalid(val reason: MagicConfigParseError) : ConfigPreparationResult
}
