/*
 * Immutable snapshot of the support screen: code, debug text and loading flag.
 */
package online.calsarex.client.android.support.vpneko

data class VPNekoSupportScreenState(
    val code: String?,
    val debugData: String?,
    val isLoading: Boolean,
)
