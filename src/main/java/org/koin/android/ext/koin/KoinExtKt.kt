@file:JvmName("KoinExtKt")

package org.koin.android.ext.koin

import android.content.Context
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.EnterCodeAction
import online.calsarex.client.android.login.EnterCodeState
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.NaruzhuAccentButton
import online.calsarex.client.android.uikit.view.NaruzhuThirdButton
import online.calsarex.client.android.uikit.view.VpnnCodeField
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.module
import vpn.uikit.view.LoadingDots

@Composable
fun CommonFaqWebScreen(
    url: String
) {
    // Starts true so the dots show before the first onPageStarted arrives.
    var isLoadingState by remember { mutableStateOf(true) }
    Box(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // The update block runs after the factory and again on any later recomposition that
        // reaches it, so loadUrl can fire more than once for the same url, not only on first
        // creation.
        AndroidView(
            factory = { ctx: Context ->
                WebView(ctx).apply {
                    settings.javaScriptEnabled = true
                    settings.domStorageEnabled = true
                    // File and content URIs stay blocked even though JavaScript and DOM storage
                    // are on.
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

                        override fun onReceivedError(
                            view: WebView?,
                            request: WebResourceRequest?,
                            error: WebResourceError?
                        ) {
                            super.onReceivedError(view, request, error)
                            // Clearing the flag on error keeps the loading dots from staying up
                            // forever when the page never finishes.
                            isLoadingState = false
                        }
                    }
                }
            },
            update = { webView -> webView.loadUrl(url) }
        )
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

@Composable
fun EnterCodeScreen(
    state: EnterCodeState,
    event: Event,
    onChange: (EnterCodeAction) -> Unit,
    modifier: Modifier
) {
    val loading: Boolean = state.loading
    val retryCounter: Int = state.retryCounter
    // The cast throws if the hosting activity is missing or is not a SingleActivity.
    val context = LocalActivity.current as SingleActivity
    val focusRequester2 = remember { FocusRequester() }
    // The Unit key runs this once on entering composition, so the code field gets focus without
    // re-grabbing it on every recomposition.
    LaunchedEffect(Unit) {
        focusRequester2.requestFocus()
    }
    val errorMessage = state.errorMessageRes
    // Keyed on the message, so the dialog shows again only after the value changes. Sending
    // ErrorShown lets the state clear it, so the same message can appear again later.
    LaunchedEffect(errorMessage) {
        state.errorMessageRes?.let {
            context.showMessageDialog(it) { onChange(EnterCodeAction.ErrorShown) }
        }
    }
    LaunchedEffect(event) {
        // The dialog shows only when this call returns a message, so a relaunch with the same
        // event does not repeat it once it has been taken.
        val msg = event.getContentIfNotHandled()
        msg?.let {
            context.showMessageDialog(it) { }
        }
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(
            onClose = { onChange(EnterCodeAction.Back) }
        )
        Text(
            text = stringResource(R.string.enter_code_screen_title),
            style = MaterialTheme.typography.screenTitleText,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )
        Text(
            text = stringResource(R.string.enter_code_screen_message, state.email),
            style = MaterialTheme.typography.screenContentText,
            color = MaterialTheme.colorScheme.onBackground,
            modifier = Modifier
                .padding(start = 16.dp, top = 17.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            textAlign = TextAlign.Center
        )

        VpnnCodeField(
            code = state.code,
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .focusRequester(
                    focusRequester2
                ),
            cellSize = null,
            placeholderStr = stringResource(R.string.enter_code_placeholder),
            enabled = !loading,
            spacedBy = 4.dp,
            onChange = { code -> onChange(EnterCodeAction.CodeChanged(code)) },
            onClickContinueButton = { onChange(EnterCodeAction.Continue(state.code)) }
        )
        // The weighted spacer takes the free height and pushes the buttons to the bottom.
        Spacer(
            modifier = Modifier
                .weight(1.0f)
        )
        // While loading, the spinner replaces Continue, so the code cannot be submitted twice.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.height(50.dp)
            )
        } else {
            val continueText = stringResource(R.string.enter_code_continue_button)
            NaruzhuAccentButton(
                onClick = { onChange(EnterCodeAction.Continue(state.code)) },
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                text = continueText
            )
        }
        // Remaining seconds are shown as minutes and seconds while the resend is locked
        val retryButtonText = if (retryCounter > 0) {
            // The counter is in seconds. For 125 the format gets 2 and 5.
            stringResource(
                R.string.enter_code_retry_button_timer
            ).format(retryCounter / 60, retryCounter % 60)
        } else {
            stringResource(R.string.enter_code_retry_button)
        }
        // Resend stays disabled until the counter reaches zero or below.
        NaruzhuThirdButton(
            onClick = { onChange(EnterCodeAction.Retry(state.email)) },
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp),
            enabled = retryCounter <= 0,
            text = retryButtonText
        )
        val supportText = stringResource(R.string.enter_code_support_button)
        NaruzhuThirdButton(
            onClick = { onChange(EnterCodeAction.Support) },
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            text = supportText
        )
    }
}

fun KoinApplication.androidContext(context: Context) {
    val koin = this.koin
    // Koin levels rise from DEBUG to NONE, so this logs only at DEBUG or INFO.
    if (koin.logger.level <= Level.INFO) {
        koin.logger.log(Level.INFO, "[init] declare Android Context")
    }
    val moduleDeclaration = module {
        // single hands back this same context to every Context lookup.
        single<Context> { context }
    }
    // Passing true lets this Context definition replace an earlier one, so calling androidContext
    // a second time does not fail on a duplicate binding.
    koin.loadModules(listOf(moduleDeclaration), true)
}
