package online.calsarex.client.android.util

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import awg.share.LanguageStore
import awg.share.localizedConfiguration

/*
 * Stand-in for the missing ContextUtils (built in appModule from the application Context and
 * LanguageStore). It holds the members its callers use: the context, a context whose resources
 * use the language chosen in LanguageStore (cached together with that language; SingleActivity
 * fills the cache in attachBaseContext), string and plural lookups through it, and a few device
 * checks. The cache logic is the one of awg.share.LocalizationContextUtils.
 */
class ContextUtils(
    @JvmField val ctx: Context,
    @JvmField val languageStore: LanguageStore,
) {
    @JvmField
    var cachedLocalizedContext: Context? = null

    @JvmField
    var cachedLanguage: String? = null

    /**
     * The context for the stored language; rebuilt whenever the stored language differs from the
     * cached one.
     */
    fun getCachedLocaleContext(): Context {
        val language = languageStore.getLanguage()
        val cached = cachedLocalizedContext
        if (cached != null && cachedLanguage == language) {
            return cached
        }
        val config = localizedConfiguration(ctx.resources.configuration, language)
        val newContext = ctx.createConfigurationContext(config)
        cachedLocalizedContext = newContext
        cachedLanguage = language
        return newContext
    }

    fun getStringWithNewContext(resId: Int): String = getCachedLocaleContext().getString(resId)

    /**
     * The quantity is also the format argument, so "%d minutes" gets the number.
     */
    fun getPluralWithNewContext(resId: Int, quantity: Int): String =
        getCachedLocaleContext().resources.getQuantityString(resId, quantity, quantity)

    /**
     * Drops the cached context, so the next lookup follows a newly chosen language.
     */
    fun invalidate() {
        cachedLocalizedContext = null
        cachedLanguage = null
    }

    fun isTv(): Boolean {
        val uiModeManager = ctx.getSystemService(Context.UI_MODE_SERVICE) as? UiModeManager
        return uiModeManager?.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    @Suppress("DEPRECATION")
    fun isInstalledFromGooglePlay(): Boolean =
        runCatching { ctx.packageManager.getInstallerPackageName(ctx.packageName) }
            .getOrNull() == "com.android.vending"

    /**
     * A string meta-data entry of the application in the manifest; empty when it is absent.
     */
    fun getDataFromManifest(key: String): String {
        val info = ctx.packageManager.getApplicationInfo(ctx.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString(key).orEmpty()
    }
}
