/*
 * Holds four support values; only the two IP fields may be null.
 */
package online.calsarex.client.android.support

data class SupportData(
    val bot: String,
    val deviceId: String,
    val serverIP: String?,
    val clientIP: String?
)
