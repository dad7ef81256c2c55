/*
 * Builds the public download URLs for the app config and the help config from a suffix, with one
 * URL each on GitHub raw, Google Storage and Yandex Cloud. The overrides map is looked up once in
 * init, and all six URLs are fixed at construction.
 */
package awg.share.product.config

import awg.share.product.config.ProductConfigConstantsKt.PUBLIC_CONFIG_SUFFIX_OVERRIDES

/**
 * Equality, hashCode and copy consider only configSuffix, because the URL properties are declared
 * in the body and are derived from it.
 */
data class SupportPaths(val configSuffix: String) {
    val appConfigGithubUrl: String
    val appConfigGoogleUrl: String
    val appConfigYandexUrl: String

    val helpConfigGithubUrl: String
    val helpConfigGoogleUrl: String
    val helpConfigYandexUrl: String

    init {
        // Public config locations use the overridden suffix when one is registered.
        val resolvedSuffix = PUBLIC_CONFIG_SUFFIX_OVERRIDES[configSuffix] ?: configSuffix

        appConfigGithubUrl =
            "https://raw.githubusercontent.com/example-org/public/refs/heads/main/$resolvedSuffix/mobile/app-config-android.json"
        appConfigGoogleUrl =
            "https://storage.googleapis.com/$resolvedSuffix/mobile/app-config-android.json"
        appConfigYandexUrl =
            "https://storage.yandexcloud.net/example-bucket/$resolvedSuffix/mobile/app-config-android.json"

        helpConfigGithubUrl =
            "https://raw.githubusercontent.com/example-org/public/refs/heads/main/$resolvedSuffix/mobile/help-config.json"
        helpConfigGoogleUrl =
            "https://storage.googleapis.com/$resolvedSuffix/mobile/help-config.json"
        helpConfigYandexUrl =
            "https://storage.yandexcloud.net/example-bucket/$resolvedSuffix/mobile/help-config.json"
    }
}
