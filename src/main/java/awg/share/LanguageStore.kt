package awg.share

import android.content.Context
import android.content.SharedPreferences
import java.util.Locale

/** Хранилище выбранного языка (ru/en). По умолчанию — язык устройства. */
class LanguageStore(context: Context) {

    val prefs: SharedPreferences = context.getSharedPreferences("app_locale_prefs", Context.MODE_PRIVATE)

    fun getLanguage(): String {
        // When no language was saved, the device language decides, and anything but Russian falls
        // back to English.
        val default = if (Locale.getDefault().language == "ru") "ru" else "en"
        return prefs.getString("language", default)!!
    }

    /** Stores the chosen language ("ru"/"en"); getLanguage returns it from then on. */
    fun saveLanguage(language: String) {
        prefs.edit().putString("language", language).apply()
    }

    /** Строка из справочника (Map с ключами "ru", "en") для текущего выбранного языка. */
    fun getLocalizedString(map: Map<String, String>): String =
        map[getLanguage()] ?: map["en"] ?: ""
}
