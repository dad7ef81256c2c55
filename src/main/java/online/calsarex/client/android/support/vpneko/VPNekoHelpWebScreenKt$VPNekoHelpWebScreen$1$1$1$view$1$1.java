/*
 * Watches a WebView's page loads and writes false into a shared Compose loading flag when a page
 * finishes, so composables that read that state recompose.
 */
package online.calsarex.client.android.support.vpneko;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class VPNekoHelpWebScreenKt$VPNekoHelpWebScreen$1$1$1$view$1$1 extends WebViewClient {
    public final MutableState<Boolean> $isLoading$delegate;

    public VPNekoHelpWebScreenKt$VPNekoHelpWebScreen$1$1$1$view$1$1(MutableState<Boolean> mutableState) {
        this.$isLoading$delegate = mutableState;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView webView, String str) {
        // This runs on every finished page, reloads included, and nothing in this class sets the
        // flag back to true.
        this.$isLoading$delegate.setValue(false);
        super.onPageFinished(webView, str);
    }
}
