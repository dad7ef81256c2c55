/*
 * Shows the page at url in a full-screen WebView with a centred spinner until a page finishes
 * loading. Only onPageFinished is handled, so the flag goes false once and nothing sets it back to
 * true for later pages in the same view.
 */
package online.calsarex.client.android.support.presentation.support

import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

// Moved out of org/koin/androidx/compose/KoinAndroidContext.kt (next to the e-mail login screen),
// into the package of its ChatwootScreenKt$ChatwootScreen$webClient$1 class.

@Composable
fun ChatwootScreen(url: String) {
    var isLoading by remember { mutableStateOf(true) }
    // Hides the progress indicator once the page has loaded
    val webClient = object : WebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            isLoading = false
        }
    }
    Box(modifier = Modifier.fillMaxSize()) {
        // The factory runs only when the view is first created, so the view keeps the client from
        // the first composition; that client writes the same remembered isLoading state.
        AndroidView(
            factory = { context ->
                WebView(context).apply {
                    settings.javaScriptEnabled = true
                    webViewClient = webClient
                }
            },
            update = { it.loadUrl(url) }
        )
        if (isLoading) {
            CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
        }
    }
}
