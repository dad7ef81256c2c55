/*
 * Shows a web page in a full-screen WebView and overlays a loading indicator at the top while a
 * page load is running. The WebViewClient callbacks set one remembered Compose flag: a page start
 * sets it, and a page finish or a load error clears it. Each change recomposes the Box, which adds
 * or drops the LoadingDots overlay. The factory builds the WebView and its client, and the update
 * block loads the url into it.
 */
package online.calsarex.client.android.support.presentation.faq

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import vpn.uikit.view.LoadingDots

// Moved out of org/koin/android/ext/koin/KoinExtKt.kt (next to the e-mail code screen).

@Composable
fun CommonFaqWebScreen(
    url: String
) {
    // Starts as true, so the dots show before the first onPageStarted arrives; the client's
    // callbacks write it and each write recomposes the Box.
    var isLoadingState by remember { mutableStateOf(true) }
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        AndroidView(
            factory = { ctx: Context ->
                WebView(ctx).apply {
                    // JavaScript and DOM storage are on for the page's scripts; file and content
                    // access are off, so this WebView does not open file or content-provider URLs.
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    settings.allowFileAccess = false
                    settings.allowContentAccess = false

                    webViewClient = object : WebViewClient() {
                        override fun onPageFinished(view: WebView?, url: String?) {
                            isLoadingState = false
                        }

                        override fun onPageStarted(
                            view: WebView?,
                            url: String?,
                            favicon: Bitmap?
                        ) {
                            isLoadingState = true
                        }

                        // This overload is called for any failed resource, not only the main page,
                        // so one failed sub-resource also clears the flag.
                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)
                            isLoadingState = false
                        }
                    }
                }
            },
            update = { webView -> webView.loadUrl(url) }
        )
        // Drawn after the AndroidView in the same Box, so the 110dp strip lies over the top of the
        // web content.
        if (isLoadingState) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(110.dp)
                    .padding(20.dp),
                contentAlignment = Alignment.Center
            ) {
                LoadingDots()
            }
        }
    }
}
