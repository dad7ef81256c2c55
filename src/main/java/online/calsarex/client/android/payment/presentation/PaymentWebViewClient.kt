/*
 * Clears the shared loading flag whenever a page finishes. Links with http or https stay in the
 * WebView. Any other scheme is opened in an external app with an ACTION_VIEW intent. If no app can
 * take the link, a short toast is shown. Other failures are logged with the link and the page URL,
 * and the WebView is left to handle the link.
 */
package online.calsarex.client.android.payment.presentation

import android.content.ActivityNotFoundException
import android.content.Intent
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.compose.runtime.MutableState
import vpn.core.FirebaseLogger

internal class PaymentWebViewClient(
    private val isLoading: MutableState<Boolean>,
    private val url: String,
) : WebViewClient() {

    override fun onPageFinished(view: WebView?, finishedUrl: String?) {
        isLoading.value = false
        super.onPageFinished(view, finishedUrl)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        val intentUri = request?.url
        val scheme = intentUri?.scheme
        // A missing request or scheme is treated like a web link, so returning false lets the
        // WebView load it itself.
        if (scheme == null || scheme == "http" || scheme == "https") {
            return false
        }
        // Non-web schemes are handed over to an external app
        return try {
            val intent = Intent(Intent.ACTION_VIEW, intentUri)
            // If the view or its context is null, no activity starts, but returning true still
            // cancels the load.
            view?.context?.startActivity(intent) ?: run {
                return true
            }
            true
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                view?.context,
                "У вас не установлено приложение банка",
                Toast.LENGTH_SHORT,
            ).show()
            // The load is cancelled even though nothing opened.
            true
        } catch (ex: Exception) {
            FirebaseLogger.log(ex, mapOf("payment" to intentUri.toString(), "url" to url), null)
            // Returning false after an unexpected error lets the WebView try the link itself.
            false
        }
    }
}
