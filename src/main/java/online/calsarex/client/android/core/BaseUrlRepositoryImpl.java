/*
 * Picks the API base URL from one of three sources and strips trailing slashes. With no active app
 * config, or when the override policy declines it, the remote config value is used. Otherwise the
 * static JSON source is read, and a missing or blank value there falls back to the product's
 * built-in default.
 */
package online.calsarex.client.android.core;

import awg.share.product.config.AppConfig;
import awg.share.product.config.KnownProducts;

import kotlin.text.StringsKt;

import online.calsarex.client.android.core.productconfig.ActiveAppConfigProvider;
import online.calsarex.client.android.core.remoteconfig.StaticJsonRemoteConfigSource;
import online.calsarex.client.android.core.remoteconfig.StaticRemoteConfigOverridePolicy;

public final class BaseUrlRepositoryImpl {

    public final ActiveAppConfigProvider activeAppConfigProvider;

    public final RemoteConfigRepository configRepository;

    public final StaticRemoteConfigOverridePolicy staticRemoteConfigOverridePolicy;

    public final StaticJsonRemoteConfigSource staticJsonRemoteConfigSource;

    public BaseUrlRepositoryImpl(
        ActiveAppConfigProvider activeAppConfigProvider,
        RemoteConfigRepository configRepository,
        StaticRemoteConfigOverridePolicy staticRemoteConfigOverridePolicy,
        StaticJsonRemoteConfigSource staticJsonRemoteConfigSource,
        KnownProducts knownProducts
    ) {
        this.activeAppConfigProvider = activeAppConfigProvider;
        this.configRepository = configRepository;
        this.staticRemoteConfigOverridePolicy = staticRemoteConfigOverridePolicy;
        this.staticJsonRemoteConfigSource = staticJsonRemoteConfigSource;
    }

    public final String getBaseUrl() {
        String baseUrl;
        AppConfig appConfig = activeAppConfigProvider.appConfig;
        // A blank remote value is not replaced by the default; only the static branch falls back.
        if (appConfig == null || !staticRemoteConfigOverridePolicy.shouldApply(appConfig)) {
            baseUrl = configRepository.remoteConfig.getString("api_base_url");
        } else {
            StaticJsonRemoteConfigSource staticJsonRemoteConfigSource = this.staticJsonRemoteConfigSource;
            // Checking the key first sends a missing entry down the same path as an empty one:
            // null, then "", then the built-in default.
            if (!staticJsonRemoteConfigSource.entries.containsKey("api_base_url")) {
                staticJsonRemoteConfigSource = null;
            }
            baseUrl = staticJsonRemoteConfigSource != null ? staticJsonRemoteConfigSource.getString("api_base_url") : null;
            if (baseUrl == null) {
                baseUrl = "";
            }
            // No static override value: fall back to the product's built-in API URL
            if (StringsKt.isBlank(baseUrl)) {
                baseUrl = KnownProducts.defaultConfig(appConfig.product.getIdentity()).getBaseApiUrl();
            }
        }
        // Removes every trailing slash, not just one, so "api/v1//" becomes "api/v1".
        return StringsKt.trimEnd(baseUrl, '/');
    }

}
