/*
 * Resolves string resources in the language chosen in app settings rather than the device
 * language. It builds a context from a configuration derived from the current configuration and
 * the stored language. That context is cached together with the language it was made for, so it is
 * rebuilt only after the language changes.
 */
package awg.share

import android.content.Context
import android.content.res.Configuration

/** Утилита для получения строк ресурсов с учётом языка, выбранного в настройках приложения. */
class LocalizationContextUtils(
    val context: Context,
    val languageStore: LanguageStore
) {
    /**
     * Cached context and its language are set together, and the cached context is reused only
     * while cachedLanguage equals the current setting.
     */
    var cachedLocalizedContext: Context? = null
    var cachedLanguage: String? = null

    fun getStringWithNewContext(resId: Int): String {
        val language = languageStore.getLanguage()
        val localizedContext = if (cachedLocalizedContext != null && cachedLanguage == language) {
            cachedLocalizedContext!!
        } else {
            val config: Configuration = localizedConfiguration(context.resources.configuration, languageStore.getLanguage())
            val newLanguage = languageStore.getLanguage()
            val newContext = context.createConfigurationContext(config)
            cachedLocalizedContext = newContext
            cachedLanguage = newLanguage
            newContext
        }
        return localizedContext.getString(resId)
    }
}
