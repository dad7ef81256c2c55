/*
 * Builds the Compose screens for help and support. VPNekoHelpScreen passes its state to
 * HelpScreenContent. That screen lists categories of collapsible help items and sends back,
 * change-server and support taps to the caller through onAction. VPNekoSupportScreen shows a
 * loading placeholder or the support code and debug text, each with a copy button, plus a send
 * button that closes the activity. VPNekoHelpWebScreen shows a URL in a WebView and covers the top
 * of it with loading dots until a page finishes.
 */
package online.calsarex.client.android.support.vpneko

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.uikit.view.VPNekoAccentButton
import online.calsarex.client.android.uikit.view.VPNekoLoadingDots
import online.calsarex.client.android.uikit.view.VPNekoSecondButton
import online.calsarex.client.android.uikit.view.VPNekoTitleTopBar

/**
 * Shows the support flow code in large centred type between two explanation texts, with a button
 * below that copies the same code to the clipboard.
 */
@Composable
private fun CodeMainBlock(flowCode: String) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.request_support_code_flow_code_message),
            style = MaterialTheme.typography.bodyMedium,
        )
        // At 54sp the code only fits across the width if it stays short; longer codes wrap onto
        // more centred lines.
        Text(
            text = flowCode,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            style = MaterialTheme.typography.headlineLarge.copy(fontSize = 54.sp),
            textAlign = TextAlign.Center,
        )
        CopyButton(
            label = stringResource(R.string.request_support_code_flow_button_label),
            text = flowCode,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            text = stringResource(R.string.request_support_code_flow_button_message),
            modifier = Modifier.padding(top = 20.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

@Composable
private fun CopyButton(label: String, text: String, modifier: Modifier) {
    val clipboard = LocalClipboardManager.current
    // The float overload takes the corner radius in pixels, not dp, so the curve changes with
    // screen density. Compose clamps each corner to half the button height, so a short button ends
    // up pill-shaped.
    val shape = RoundedCornerShape(75f)

    OutlinedButton(
        onClick = { clipboard.setText(AnnotatedString(text)) },
        modifier = modifier,
        enabled = true,
        shape = shape,
        contentPadding = PaddingValues(16.dp),
    ) {
        Text(label)
    }
}

/**
 * Has the same layout and copy behaviour as CodeMainBlock but uses the small label style, so
 * longer debug text can wrap inside the block.
 */
@Composable
private fun DebugInfoBlock(debugInfo: String) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.request_support_debug_info_flow_code_message),
            style = MaterialTheme.typography.bodyMedium,
        )
        Text(
            text = debugInfo,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            style = MaterialTheme.typography.labelSmall,
            textAlign = TextAlign.Center,
        )
        CopyButton(
            label = stringResource(R.string.request_support_debug_info_flow_button_label),
            text = debugInfo,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            text = stringResource(R.string.request_support_debug_info_flow_button_message),
            modifier = Modifier.padding(top = 20.dp),
            style = MaterialTheme.typography.bodyMedium,
        )
    }
}

/**
 * Holds no state of its own. The caller owns the expanded flag and passes a toggle, so a tap
 * anywhere on the column, including the opened body, flips it.
 */
@Composable
private fun HelpItem(
    item: VPNekoHelpScreenState.HelpItem,
    expanded: Boolean,
    toggle: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = toggle)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall,
            )
            // The arrow is turned 90 degrees when collapsed and -90 when expanded, so one drawable
            // points both ways.
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_curved),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(20.dp)
                    .rotate(if (expanded) -90f else 90f),
                tint = Color(color = 0xFF2A2A2A),
            )
        }

        // The body is composed only while it is visible or animating. Once the shrink animation
        // ends, HelpMarkdownView leaves the composition and is built again on the next expand.
        AnimatedVisibility(
            visible = expanded,
            enter = expandVertically(),
            exit = shrinkVertically()
        ) {
            // A null comment becomes an empty string, so an item with no comment still expands,
            // just to an empty view.
            HelpMarkdownView(
                markdown = item.comment.orEmpty(),
                modifier = Modifier.fillMaxWidth()
            )
        }
    }
}

/**
 * Draws the same header row as HelpItem with the arrow left unrotated and no body. A tap only
 * calls toggle.
 */
@Composable
private fun HelpItemLink(item: VPNekoHelpScreenState.HelpItem, toggle: () -> Unit) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = toggle)
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = item.label,
                modifier = Modifier.weight(1f),
                style = MaterialTheme.typography.labelSmall,
            )
            Icon(
                imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_curved),
                contentDescription = null,
                modifier = Modifier
                    .padding(8.dp)
                    .size(20.dp),
                tint = Color(color = 0xFF2A2A2A),
            )
        }
    }
}

/**
 * Puts everything in one LazyColumn: a caption row, then for each category a title row, one row
 * per item and a divider. The bottom bar buttons only forward Action values and change nothing
 * here.
 */
@Composable
internal fun HelpScreenContent(
    caption: String?,
    helpList: List<VPNekoHelpScreenState.HelpCategory>,
    isChangeServerAvailable: Boolean,
    onAction: (VPNekoHelpScreenEvent.Action) -> Unit,
) {
    Scaffold(
        topBar = {
            VPNekoTitleTopBar(
                title = stringResource(R.string.profile_help_top_label),
                backClick = { onAction.invoke(VPNekoHelpScreenEvent.Action.Back) },
            )
        },
        containerColor = Color.White,
        bottomBar = {
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // When the change-server button is hidden, the support button moves up and keeps
                // its own 12dp top padding.
                if (isChangeServerAvailable) {
                    VPNekoAccentButton(
                        label = stringResource(R.string.profile_help_change_server_button_label),
                        onClick = { onAction.invoke(VPNekoHelpScreenEvent.Action.ChangeServer) },
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp),
                    )
                }
                VPNekoSecondButton(
                    label = stringResource(R.string.profile_help_write_to_support_button_label),
                    onClick = { onAction.invoke(VPNekoHelpScreenEvent.Action.WriteToSupport) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(start = 16.dp, end = 16.dp, top = 12.dp, bottom = 22.dp),
                )
            }
        },
    ) { contentPadding ->

        LazyColumn(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
        ) {
            // A null caption still takes up a lazy row, shown as an empty Text.
            item {
                Text(
                    text = caption ?: "",
                    style = MaterialTheme.typography.bodyMedium,
                )
            }

            // The loop adds rows in order, so each category appears as title, items, then divider,
            // in list order.
            helpList.forEach { category ->
                item {
                    Text(
                        modifier = Modifier.padding(vertical = 16.dp),
                        text = category.title,
                        style = MaterialTheme.typography.headlineSmall,
                    )
                }
                // Keys must be unique across the whole LazyColumn, not just within one category,
                // so a label used twice throws at layout. The saved expanded flag is tied to the
                // key, so an item's open state follows its label when the list changes.
                items(category.items, key = { it.label }) { helpItem ->
                    // Each item keeps its own expanded state across configuration changes
                    var expanded by rememberSaveable { mutableStateOf(false) }
                    HelpItem(
                        item = helpItem,
                        expanded = expanded,
                        toggle = {
                            expanded = !expanded
                        },
                    )
                }

                item {
                    HorizontalDivider()
                }
            }
        }
    }
}

/**
 * Shows only the loading placeholder while state.isLoading is true. Otherwise it shows whichever
 * of the code and debug blocks have values, then the send button.
 */
@Composable
private fun RequestSupportScreenContent(
    state: VPNekoSupportScreenState,
    action: (VPNekoSupportScreenEvent.Action) -> Unit,
    sendTicket: () -> Unit,
) {
    Scaffold(
        topBar = {
            VPNekoTitleTopBar(
                title = stringResource(R.string.request_support_top_label),
                backClick = { action.invoke(VPNekoSupportScreenEvent.Action.Back) },
            )
        },
        containerColor = Color.White,
    ) { contentPadding ->

        if (state.isLoading) {
            LoadingPlaceholder()
            // Returning here stops the column from being composed, so neither the blocks nor the
            // send button can be tapped while loading.
            return@Scaffold
        }

        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(contentPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // Each block appears only when its value is non-null. If both are null, the body holds
            // just the send button.
            state.code?.let { CodeMainBlock(it) }
            state.debugData?.let { DebugInfoBlock(it) }

            // onClick calls sendTicket directly, not the action callback. In VPNekoSupportScreen
            // that callback finishes the activity.
            VPNekoAccentButton(
                label = stringResource(R.string.request_support_button_label_send_ticket),
                onClick = sendTicket,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp, bottom = 22.dp),
            )
        }
    }
}

/**
 * Centres the loading dots in all the space it is given, inside the same 16/18dp padding as the
 * content blocks.
 */
@Composable
private fun LoadingPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        VPNekoLoadingDots()
    }
}

@Composable
internal fun VPNekoHelpScreen(
    state: VPNekoHelpScreenState,
    onAction: (VPNekoHelpScreenEvent.Action) -> Unit,
) {
    // The description field is passed in as the caption shown in the list's first row.
    HelpScreenContent(state.description, state.helpList, state.isChangeServerAvailable, onAction)
}

@Composable
internal fun VPNekoSupportScreen(
    state: VPNekoSupportScreenState,
    onAction: (VPNekoSupportScreenEvent.Action) -> Unit,
) {
    // The screen must be hosted by SingleActivity. Under any other activity the cast throws, and
    // if no activity is provided it fails as well.
    val activity = LocalActivity.current as SingleActivity

    RequestSupportScreenContent(
        state,
        onAction,
        { activity.finish() },
    )
}

/**
 * Shows one URL in a WebView and keeps a loading overlay at the top until the first onPageFinished
 * callback. The flag never goes back to true, so later loads show no overlay.
 */
@Composable
internal fun VPNekoHelpWebScreen(
    url: String,
) {
    // Plain remember, not rememberSaveable, so a configuration change resets this to true. The
    // overlay then shows again until the recreated WebView finishes loading.
    val isLoading = remember { mutableStateOf(true) }

    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.TopStart,
    ) {
        // factory builds and configures the WebView once. update calls loadUrl after the view is
        // created and again each time Compose re-applies it, such as when url changes.
        AndroidView(
            factory = {
                WebView(it).apply {
                    settings.apply {
                        // With LOAD_NO_CACHE every load goes to the network, so offline the page
                        // fails instead of showing a stored copy.
                        cacheMode = WebSettings.LOAD_NO_CACHE
                        javaScriptCanOpenWindowsAutomatically = false
                        builtInZoomControls = false
                        displayZoomControls = false
                        setSupportZoom(false)
                        domStorageEnabled = true
                        // Scripts can run, but windows can't be opened without a user action, and
                        // content and file URL access is turned off.
                        javaScriptEnabled = true
                        allowContentAccess = false
                        allowFileAccessFromFileURLs = false
                        allowUniversalAccessFromFileURLs = false
                        mediaPlaybackRequiresUserGesture = true
                        loadsImagesAutomatically = true
                        keepScreenOn = false
                    }

                    // Both callbacks change the WebView's default behaviour, so they must be
                    // assigned before the load in update.
                    webViewClient = object : WebViewClient() {
                        override fun shouldOverrideUrlLoading(
                            view: WebView?,
                            request: WebResourceRequest?
                        ): Boolean {
                            // Returning true tells the WebView the host has handled the
                            // navigation, so taps on links inside the page load nothing and the
                            // view stays on the given URL.
                            return true
                        }

                        override fun onPageFinished(view: WebView?, url: String?) {
                            super.onPageFinished(view, url)
                            // The callback runs on the UI thread and writes Compose state, which
                            // recomposes the Box and removes the overlay.
                            isLoading.value = false
                        }
                    }
                }
            },
            update = { it.loadUrl(url) }
        )

        // The Box draws children in order, so these dots sit on top of the WebView in a 110dp
        // strip at the top instead of covering the whole page.
        if (isLoading.value) {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(110.dp)
                    .padding(20.dp),
                contentAlignment = Alignment.Center
            ) {
                VPNekoLoadingDots()
            }
        }
    }
}
