// Stand-in for the events and the page opener that QuickLoginScreen in Theme.kt uses: written from
// that screen's calls (it sends BackEvent, CheckStatusEvent(code), OpenLoginWithEmailEvent and
// OpenSupportPageEvent, and opens OpenPageEvent's url).
package online.calsarex.client.android.uikit

import android.content.Context
import android.content.Intent
import android.net.Uri
import online.calsarex.client.android.core.Event

object BackEvent : Event()

data class CheckStatusEvent(val code: String) : Event()

object OpenLoginWithEmailEvent : Event()

object OpenSupportPageEvent : Event()

/**
 * A page to open in the browser. linkType names the kind of link; opening does not depend on it.
 */
data class OpenPageEvent(val url: String, val linkType: String) : Event()

/**
 * Opens url with the system browser (ACTION_VIEW).
 */
fun openWebPage(context: Context, url: String, linkType: String) {
    context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
}
