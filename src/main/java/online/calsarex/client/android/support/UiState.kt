/*
 * Immutable snapshot of bot and device id text plus optional server and client IPs.
 */
package online.calsarex.client.android.support

data class UiState(
    val bot: String,
    val deviceId: String,
    val serverIP: String?,
    val clientIP: String?)
