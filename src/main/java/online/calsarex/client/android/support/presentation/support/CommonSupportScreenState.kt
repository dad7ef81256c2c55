/*
 * Immutable state of the support screen, from which a mailto link to the support address is
 * derived.
 */
package online.calsarex.client.android.support.presentation.support

import android.net.Uri

internal data class CommonSupportScreenState(
    val code: String?,
    val debugData: String?,
    val isLoading: Boolean,
    val isSupportDialogVisible: Boolean,
    val bot: String,
    val deviceId: String,
    val supportEmail: String,
    val chatwoot: String,
    val chatwootPayload: String,
) {
    val supportEmailUri: String
        get() {
            // The report code takes priority over the debug details; if both are null the link is
            // a bare mailto with no body.
            val data = this.code ?: this.debugData
            val arg = data?.let {
                "?body=" + Uri.encode(it)
            }.orEmpty()

            return "mailto:$supportEmail${arg}"
        }
}
