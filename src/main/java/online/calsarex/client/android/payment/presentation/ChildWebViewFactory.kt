/*
 * Wraps a loading flag, a URL and a shared list of child views into a function from Context to
 * WebView, so a caller can build new WebViews on demand.
 */
package online.calsarex.client.android.payment.presentation

import android.content.Context
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

internal class ChildWebViewFactory(
    private val isLoading: MutableState<Boolean>,
    private val url: String,
    private val childWebViews: SnapshotStateList<WebView>,
) : (Context) -> WebView {

    override fun invoke(context: Context): WebView {
        // Each call builds a fresh view, but every view gets the same state objects, so they all
        // share one loading flag and one child list.
        return context.makeWebView(
            isLoading = isLoading,
            mainUrl = url,
            childWebViews = childWebViews,
        )
    }
}
