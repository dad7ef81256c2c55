package vpn.core

import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.net.Uri

/** The application context and the device facts and actions the shared layers need from it. */
class ContextUtils(val context: Context) {

    /** True on a TV (leanback) configuration. */
    fun isTv(): Boolean {
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        return uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION
    }

    /** Opens the link in the browser, from outside an activity. */
    fun openLinkInBrowser(link: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
