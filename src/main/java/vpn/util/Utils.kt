package vpn.util

import android.util.Patterns
import java.util.Locale

/**
 * Shared helpers of the vpn layer (the first two match the same-named functions in
 * online.calsarex.client.android.util).
 */
fun formatTimeToMinutesSeconds(seconds: Int): String =
    String.format(Locale.getDefault(), "%01d:%02d", seconds / 60, seconds % 60)

/**
 * A path with an optional query ("a/b?x=1&y=2") split into the path and its parameters.
 */
fun splitPathAndQueryParams(url: String): Pair<String, Map<String, String>> {
    val pathAndQuery = url.split("?")
    val queryParams = if (pathAndQuery.size > 1) {
        pathAndQuery[1].split("&").filter { it.isNotEmpty() }
            .associate { it.split("=", limit = 2).let { kv -> kv[0] to kv.getOrElse(1) { "" } } }
    } else mapOf()
    return Pair(pathAndQuery[0], queryParams)
}

/**
 * Milliseconds as minutes and seconds, e.g. 125_000 gives "02:05". Negative values show as "00:00".
 */
fun formatMillisToMMss(millis: Long): String {
    val totalSeconds = millis.coerceAtLeast(0L) / 1000
    return String.format(Locale.getDefault(), "%02d:%02d", totalSeconds / 60, totalSeconds % 60)
}

/**
 * True when [current] is below [target], comparing dot-separated numeric parts ("1.9.3.114" <
 * "1.10"); missing parts count as 0. A blank or null target is never newer.
 */
fun isCurrentVersionLower(current: String, target: String?): Boolean {
    if (target.isNullOrBlank()) return false
    val a = current.split('.').map { it.trim().toIntOrNull() ?: 0 }
    val b = target.split('.').map { it.trim().toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(a.size, b.size)) {
        val x = a.getOrElse(i) { 0 }
        val y = b.getOrElse(i) { 0 }
        if (x != y) return x < y
    }
    return false
}

/**
 * The text for [language], else the English one, else any; empty when the map is empty.
 */
fun resolveLocalizedText(language: String, localizedTextMap: Map<String, String>?): String {
    if (localizedTextMap.isNullOrEmpty()) return ""
    return localizedTextMap[language] ?: localizedTextMap["en"] ?: localizedTextMap.values.first()
}

fun String.isEmailValid(): Boolean = isNotBlank() && Patterns.EMAIL_ADDRESS.matcher(trim()).matches()
