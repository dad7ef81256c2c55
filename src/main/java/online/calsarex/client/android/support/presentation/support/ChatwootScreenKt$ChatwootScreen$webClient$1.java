/*
 * A WebViewClient whose two callbacks branch on the $r8$classId value given at construction, and
 * which receives the MutableState loading flag it clears from its creator.
 */
package online.calsarex.client.android.support.presentation.support;

import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.compose.runtime.MutableState;

public final class ChatwootScreenKt$ChatwootScreen$webClient$1 extends WebViewClient {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ MutableState $isLoading$delegate;

    public /* synthetic */ ChatwootScreenKt$ChatwootScreen$webClient$1(MutableState mutableState, int i) {
        this.$r8$classId = i;
        this.$isLoading$delegate = mutableState;
    }

    @Override // android.webkit.WebViewClient
    public final void onPageFinished(WebView view, String str) {
        // Both branches do the same thing: the shared flag is set to false so the loading state
        // ends, and then the base handler runs.
        switch (this.$r8$classId) {
            case 0:
                this.$isLoading$delegate.setValue(false);
                super.onPageFinished(view, str);
                return;
            default:
                this.$isLoading$delegate.setValue(false);
                super.onPageFinished(view, str);
                return;
        }
    }

    @Override // android.webkit.WebViewClient
    public final boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest webResourceRequest) {
        // With id 0, every navigation stays inside this WebView. Any other id leaves the choice to
        // the base WebViewClient.
        switch (this.$r8$classId) {
            case 0:
                return false;
            default:
                return super.shouldOverrideUrlLoading(view, webResourceRequest);
        }
    }
}
