/*
 * Handles pop-up windows that a page opens. Each request gets a new WebView from the injected
 * factory. The new view is handed back to the opener through the transport message and added to a
 * shared list. The view is removed from that list again when the page closes the window.
 */
package online.calsarex.client.android.payment.presentation

import android.content.Context
import android.os.Message
import android.webkit.WebChromeClient
import android.webkit.WebView
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ChildWindowChromeClient(
    private val createChildWebView: (Context) -> WebView,
    private val context: Context,
    private val childWebViews: SnapshotStateList<WebView>,
) : WebChromeClient() {

    override fun onCloseWindow(view: WebView?) {
        @Suppress("UNCHECKED_CAST")
        (childWebViews as MutableCollection<WebView?>).remove(view)
        super.onCloseWindow(view)
    }

    override fun onCreateWindow(
        view: WebView?,
        isDialog: Boolean,
        isUserGesture: Boolean,
        resultMsg: Message?,
    ): Boolean {
        val newWebView = createChildWebView(context)
        (resultMsg?.obj as? WebView.WebViewTransport)?.webView = newWebView
        resultMsg?.sendToTarget()
        childWebViews.add(newWebView)
        // Returning true tells WebView that a window was created.
        return true
    }
}
