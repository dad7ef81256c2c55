/*
 * Builds three callbacks over one MutableState, chosen by classId: 0 passes a Boolean to a pending
 * (Boolean) -> Unit held in the state and then clears it, 1 creates a WebView for a Context, and
 * any other value stores a layout's size. Only branch 1 returns a real value, and the others
 * return Unit.
 */
package online.calsarex.client.android.util

import android.content.Context
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.toSize
import online.calsarex.client.android.support.vpneko.`VPNekoHelpWebScreenKt$VPNekoHelpWebScreen$1$1$1$view$1$1`

@Suppress("UNCHECKED_CAST")
class UtilsKtLambda0(val state: MutableState<*>, private val classId: Int) : (Any?) -> Any {
    override operator fun invoke(input: Any?): Any {
        when (classId) {
            // Each stored callback runs at most once, because the state is set to null afterwards
            // even when it already held null.
            0 -> {
                val it = input as Boolean
                // Передаём результат ожидающему обработчику и сбрасываем его
                (state.value as ((Boolean) -> Unit)?)?.invoke(it)
                (state as MutableState<Any?>).value = null
            }
            1 -> {
                val it = input as Context
                // The WebView fills its parent and has JavaScript, window opening and DOM storage
                // enabled, and its client gets the same state cast to MutableState<Boolean>.
                return WebView(it).apply webView@{
                    layoutParams = ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                    settings.javaScriptEnabled = true
                    settings.javaScriptCanOpenWindowsAutomatically = true
                    settings.setSupportMultipleWindows(true)
                    settings.domStorageEnabled = true
                    webViewClient = `VPNekoHelpWebScreenKt$VPNekoHelpWebScreen$1$1$1$view$1$1`(state as MutableState<Boolean>)

                    CookieManager.getInstance().apply {
                        acceptCookie()
                        acceptThirdPartyCookies(this@webView)
                    }
                }
            }
            else -> {
                val it = input as LayoutCoordinates
                (state as MutableState<Any?>).value = it.size.toSize()
            }
        }
        return Unit
    }
}
