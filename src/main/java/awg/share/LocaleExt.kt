package awg.share

import android.content.res.Configuration
import java.util.Locale

/*
 * Stand-in for the missing LocaleExt.kt (facade LocaleExtKt): SingleActivity and
 * LocalizationContextUtils build a context whose resources use the language chosen in
 * LanguageStore ("ru" or "en").
 */

/**
 * Returns a copy of [base] with its locale set to [language]; [base] itself is not changed. The
 * default locale is set to [language] as well.
 */
fun localizedConfiguration(base: Configuration, language: String): Configuration {
    val locale = Locale.forLanguageTag(language)
    // The default locale follows the choice too, so what reads Locale.getDefault() (the language
    // chip on main) shows the chosen language.
    Locale.setDefault(locale)
    return Configuration(base).apply { setLocale(locale) }
}
