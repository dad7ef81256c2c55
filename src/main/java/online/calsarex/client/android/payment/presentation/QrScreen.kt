/*
 * Draws the payment screens in Compose: a Google Play paywall (GooglePayScreen with
 * ScreenContent), a QR-code payment screen and a WebView payment screen that can open popups. Each
 * screen reads what it shows from UiState or a url argument and reports taps and lifecycle events
 * by passing PaymentAction values to the vpnnIntent callback. GooglePayScreen and ScreenContent
 * reach the SingleActivity's billingClient through LocalActivity; they pass it into the load,
 * hybrid-check and restore actions, and GooglePayScreen calls it directly when a StartBillingFlow
 * effect arrives. WebScreen keeps a state list of popup WebViews, which the chrome client built in
 * makeWebView fills. It draws those popups over the main page and lets back close the newest one.
 */
package online.calsarex.client.android.payment.presentation

import android.annotation.SuppressLint
import android.content.Context
import android.content.pm.ActivityInfo
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebView
import androidx.activity.compose.BackHandler
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import awg.feature.payment.presentation.PaymentEffect
import awg.feature.payment.presentation.model.FeaturesPosition
import awg.feature.payment.presentation.model.TariffCardVO
import awg.feature.payment.presentation.model.TariffGroupVO
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.QrCodeImage
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.TransparentButton
import vpn.base.presentation.VpnnAction
import vpn.base.presentation.VpnnEffect
import vpn.uikit.view.TariffCard
import vpn.uikit.view.TariffSwitcher

/**
 * A button with a transparent container and onTertiary text; ScreenContent shows it only when
 * state.isHybrid is true.
 */
@Composable
fun AnotherPaymentButton(modifier: Modifier, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.accent_button_corner_radius)),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = MaterialTheme.colorScheme.onTertiary
        ),
        content = { Text(stringResource(R.string.other_payment_button)) }
    )
}


/**
 * Uses the default Material button colors. While enabled is false the Button ignores taps, and
 * ScreenContent relies on this so that it never indexes an empty tariff list.
 */
@Composable
fun GPayButton(modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
    Button(
        onClick = onClick,
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.accent_button_corner_radius)),
        enabled = enabled,
        content = { Text(stringResource(R.string.pay_button)) }
    )
}

/**
 * The paywall for Google Play purchases: a Header whose back and support taps become Close and
 * Support actions, then a centered spinner while state.isLoading is true, otherwise ScreenContent.
 */
@Composable
internal fun GooglePayScreen(
    state: UiState,
    effect: VpnnEffect?,
    vpnnIntent: (VpnnAction) -> Unit,
) {
    // The cast throws ClassCastException under any other activity type. The activity is needed
    // both for requestedOrientation and for billingClient.
    val activity = LocalActivity.current as SingleActivity

    // The paywall is shown in portrait; the orientation the activity had is put back when the
    // screen leaves the composition.
    DisposableEffect(Unit) {
        val originalOrientation = activity.requestedOrientation
        activity.requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        onDispose { activity.requestedOrientation = originalOrientation }
    }
    // Fires on every resume, not only on first composition, so ScreenOpened can be sent many times
    // in one visit.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        vpnnIntent(PaymentAction.ScreenOpened)
    }
    // The products request is sent on every ON_START, not only the first, before the hybrid
    // check; the billing client is read from the activity for each action.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        vpnnIntent(PaymentAction.LoadGPayProducts(activity.billingClient))
        vpnnIntent(PaymentAction.CheckHybridStatus(activity.billingClient))
    }
    // Keyed on effect, so the block runs again only when an effect that is not equal to the
    // previous one arrives; an equal value does not launch a second billing flow. Effects of any
    // other type are ignored here.
    LaunchedEffect(effect) {
        if (effect is PaymentEffect.StartBillingFlow) {
            activity.billingClient.launchBillingFlow(activity, effect.params)
        }
    }

    Column(
        modifier = Modifier.background(MaterialTheme.colorScheme.background),
        horizontalAlignment = Alignment.Start,
    ) {
        Header(
            onBack = {
                vpnnIntent(PaymentAction.Close)
            },

            onSupport = {
                vpnnIntent(PaymentAction.Support)
            })
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background),
            contentAlignment = Alignment.TopStart,
        ) {
            // The loading state replaces all content, so no tariff controls can be tapped while it
            // is true.
            if (state.isLoading) {
                CircularProgressIndicator(
                    modifier = Modifier
                        .align(Alignment.Center),
                    color = MaterialTheme.colorScheme.primary,
                )
            } else {
                ScreenContent(
                    state = state,
                    vpnnIntent = vpnnIntent
                )
            }
        }
    }
}


/**
 * A 46 dp top bar with the back icon inset 26 dp at the start and the support icon inset 26 dp at
 * the end. Neither icon has a content description.
 */
@Composable
fun Header(
    onBack: () -> Unit,
    onSupport: () -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(46.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.ic_back),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 26.dp)
                .clickable(onClick = onBack)
        )
        Image(
            painter = painterResource(R.drawable.ic_top_bar_support),
            contentDescription = null,
            modifier = Modifier
                .padding(end = 26.dp)
                .clickable(onClick = onSupport)
        )
    }
}

/**
 * One feature row: a check mark tinted with the primary color, then the text. Top alignment keeps
 * the icon level with the first line when the text wraps.
 */
@Composable
fun ListItem(text: String, modifier: Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        Image(
            painter = painterResource(R.drawable.paywall_check),
            contentDescription = null,
            modifier = Modifier.padding(end = 8.dp),
            colorFilter = ColorFilter.tint(MaterialTheme.colorScheme.primary)
        )
        Text(
            text = text,
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 16.sp,
                fontWeight = FontWeight(400)
            ),
        )
    }
}


/**
 * Shows the app logo, a title, a QR code drawn from state.url, and confirm and close buttons,
 * which send ConfirmPayment and Close.
 */
@Composable
internal fun QrScreen(state: UiState, vpnnIntent: (VpnnAction) -> Unit, modifier: Modifier = Modifier) {
    // Unlike GooglePayScreen, this screen sends only ScreenOpened and loads no products.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        vpnnIntent(PaymentAction.ScreenOpened)
    }
    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .height(64.dp)
                .padding(16.dp),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Image(painterResource(R.drawable.app_header_logo), "app logo")
        }

        // The title is capped at 800 dp and centered, so on wide screens the line length stays
        // bounded.
        Text(
            stringResource(R.string.qr_payment_title), modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )

        // weight(1f, true) gives the QR code all the height left after the header, the title and
        // the button row, and fillMaxHeight makes it take all of that height.
        QrCodeImage(
            url = state.url,
            modifier = Modifier
                .padding(top = 16.dp)
                .align(Alignment.CenterHorizontally)
                .weight(1f, true)
                .fillMaxHeight()
        )

        // The Row is capped at 800 dp. Because both children are weighted 0.5, they split its
        // width equally: on a wide screen each slot, padding included, is 400 dp.
        Row(
            modifier = Modifier.widthIn(max = 800.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top,
        ) {
            AccentButton(
                text = stringResource(R.string.qr_payment_confirm),
                modifier = Modifier
                    .padding(start = 16.dp, top = 24.dp, end = 8.dp, bottom = 12.dp)
                    .weight(0.5f, true)
                    .fillMaxWidth(),
                color = MaterialTheme.colorScheme.primary,
                onClick = { vpnnIntent(PaymentAction.ConfirmPayment) }
            )

            ThirdButton(
                text = stringResource(R.string.qr_payment_close_button),
                modifier = Modifier
                    .padding(start = 8.dp, top = 24.dp, end = 16.dp, bottom = 12.dp)
                    .weight(0.5f, true)
                    .fillMaxWidth(),
                onClick = { vpnnIntent(PaymentAction.Close) }
            )
        }
    }
}


/**
 * The scrollable paywall body: a title, then features and a group switcher in an order set by the
 * data, then tariff cards, a pay button, an optional second payment button, restore, and the
 * policy and terms links.
 */
@Composable
internal fun ScreenContent(
    state: UiState,
    vpnnIntent: (VpnnAction) -> Unit,
) {
    // Same cast as in GooglePayScreen; restore needs the activity's billingClient.
    val activity = LocalActivity.current as SingleActivity
    val tariffBlockData = state.tariffBlockData
    val tariffCardList = state.tariffCardList
    val tariffGroupList = state.tariffGroupList
    val featureList = state.featuresList
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp)
            .verticalScroll(rememberScrollState()),
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = tariffBlockData.title,
            modifier = Modifier.padding(top = 14.dp, bottom = 12.dp),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground, fontSize = 26.sp
            ),
        )
        // Whether the switcher appears depends on tariffBlockData.groupList, while its titles come
        // from state.tariffGroupList. With one group or none, no switcher is shown.
        val tariffGroupListVO = tariffBlockData.groupList
        // ABOVE_GROUP puts the features before the switcher. Every other featuresPosition value
        // puts the switcher first.
        if (tariffBlockData.featuresPosition == FeaturesPosition.ABOVE_GROUP) {
            featureList.forEach {
                // Each element of featuresList must be a String and each element of
                // tariffGroupList a TariffGroupVO, or the cast throws.
                ListItem(it as String, modifier = Modifier.padding(top = 12.dp))
            }
            if (tariffGroupListVO.size > 1) {
                TariffSwitcher(
                    tariffGroupList.map { (it as TariffGroupVO).title },
                    state.selectedTariffGroup,
                    Modifier
                        .padding(top = 12.dp)
                        .height(40.dp)
                        .fillMaxWidth(),
                ) {
                    // Forwards the switcher's callback value unchanged; the selected group comes
                    // back through state.selectedTariffGroup.
                    vpnnIntent(PaymentAction.SelectTariffGroup(it))
                }
            }
        } else {
            if (tariffGroupListVO.size > 1) {
                TariffSwitcher(
                    tariffGroupList.map { (it as TariffGroupVO).title },
                    state.selectedTariffGroup,
                    Modifier
                        .padding(top = 12.dp)
                        .height(40.dp)
                        .fillMaxWidth(),
                ) {
                    vpnnIntent(PaymentAction.SelectTariffGroup(it))
                }
            }
            featureList.forEach {
                ListItem(it as String, modifier = Modifier.padding(top = 12.dp))
            }
        }


        // Each card is highlighted when its index equals state.selectedTariffCard. For example, a
        // value of 1 marks the second card. Tapping a card sends that card's index.
        tariffCardList.forEachIndexed { index, card ->
            val tariffCardVO = card as TariffCardVO
            TariffCard(
                tariffCardVO.name,
                tariffCardVO.price,
                stringResource(
                    R.string.price_per_month, tariffCardVO.pricePerMonth
                ),
                tariffCardVO.discount,
                index == state.selectedTariffCard,
                Modifier.padding(bottom = 10.dp),
            ) {
                vpnnIntent(PaymentAction.SelectTariffCard(index))
            }
        }
        Spacer(Modifier.weight(1f, true))
        Spacer(Modifier.height(20.dp))
        // onClick reads state.selectedTariffCard at tap time and sends that card's productId. The
        // index must be inside the list, and disabling the button when the list is empty keeps the
        // lookup from running on an empty list.
        GPayButton(
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
            enabled = tariffCardList.isNotEmpty(),
            onClick = {
                vpnnIntent(PaymentAction.PayViaGPay((tariffCardList[state.selectedTariffCard] as TariffCardVO).productId))
            })
        // The second payment option appears only when the state marks the user as hybrid; this
        // pairs with the CheckHybridStatus request sent on start.
        if (state.isHybrid) {
            AnotherPaymentButton(modifier = Modifier
                .fillMaxWidth()
                .height(50.dp),
                onClick = {
                    vpnnIntent(PaymentAction.OtherPayment)
                })
        }
        val restore = stringResource(R.string.restore_button)
        // Restore takes the activity's billing client, as the products request does.
        TransparentButton(
            text = restore, modifier = Modifier.padding(top = 8.dp).fillMaxWidth(),
            onClick = {
                vpnnIntent(PaymentAction.RestorePurchase(activity.billingClient))
            }
        )

        // The policy and terms links send OpenLink with URLs taken from the state, and each spans
        // the full width so the centered text is easy to tap.
        Text(
            text = stringResource(R.string.main_policy_bottom_sheet_policy_button),
            modifier = Modifier
                .padding(top = 12.dp)
                .clickable {
                    vpnnIntent.invoke(PaymentAction.OpenLink(state.policyUrl))
                }
                .fillMaxWidth(),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
            ),
        )
        Text(
            text = stringResource(R.string.main_policy_bottom_sheet_rules_button),
            modifier = Modifier
                .padding(bottom = 20.dp)
                .clickable {
                    vpnnIntent.invoke(PaymentAction.OpenLink(state.termsUrl))
                }
                .fillMaxWidth(),
            style = TextStyle(
                color = MaterialTheme.colorScheme.onBackground,
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                textAlign = TextAlign.Center,
            ),
        )
    }
}


/**
 * Builds a payment WebView. Each popup gets the same settings and its own chrome client, whose
 * factory is ChildWebViewFactory, so a popup can open further popups into the same list.
 */
@SuppressLint("SetJavaScriptEnabled")
internal fun Context.makeWebView(
    isLoading: MutableState<Boolean>,
    mainUrl: String,
    childWebViews: SnapshotStateList<WebView>,
): WebView {
    // MATCH_PARENT makes the view fill the Box it is placed in, for the main page and for popups
    // built the same way.
    val webView: WebView = WebView(this).apply {
        layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT
        )
        settings.javaScriptEnabled = true
        // With multiple-window support and automatic window opening both on, a page's window.open
        // calls go to the chrome client's onCreateWindow instead of replacing the current page.
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setSupportMultipleWindows(true)
        // DOM storage enables the page's localStorage and sessionStorage.
        settings.domStorageEnabled = true

        // The client receives the shared loading state and the main URL, so it can update the
        // state that the composable passed in.
        webViewClient = PaymentWebViewClient(isLoading, mainUrl)
        // The factory builds popup views the same way as the main one.
        webChromeClient = ChildWindowChromeClient(
            ChildWebViewFactory(isLoading, mainUrl, childWebViews),
            this@makeWebView,
            childWebViews,
        )

        val cookieManager = CookieManager.getInstance()
        cookieManager.acceptCookie()
        // This setting applies to this WebView only, while the cookie store from getInstance is
        // shared by every WebView in the process.
        cookieManager.setAcceptThirdPartyCookies(this, true)
    }
    return webView
}

@Composable
fun WebScreen(
    url: String,
    vpnnIntent: (VpnnAction) -> Unit,
) {
    // The web screen reports ScreenOpened on each resume, as the other screens do.
    LifecycleEventEffect(Lifecycle.Event.ON_RESUME) {
        vpnnIntent(PaymentAction.ScreenOpened)
    }
    // Passed to makeWebView as its isLoading state and starts as true; nothing in this composable
    // reads it.
    val exit = remember { mutableStateOf(true) }

    // popup windows opened by the page
    val listOfPopups = remember { mutableStateListOf<WebView>() }

    // while a popup is open, back closes the most recent one
    BackHandler(enabled = listOfPopups.isNotEmpty()) {
        // Removing the popup from the state list drops its AndroidView from composition, and the
        // popup WebView is destroyed. Popups are removed in the reverse of the order they were opened.
        listOfPopups.removeLastOrNull()?.destroy()
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Header(
                // Leaving the payment page refreshes the account (PaymentSuccessMonitor).
                onBack = {
                    vpnnIntent(PaymentAction.WebPaymentClosed)
                },
                onSupport = {
                    vpnnIntent(PaymentAction.Support)
                })
        }
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            // The factory runs once per url, so the main WebView is not rebuilt on recomposition
            // when the popup list changes. The link arrives after the first composition, so
            // nothing is loaded while it is empty.
            key(url) {
                AndroidView(factory = { ctx: Context ->
                    ctx.makeWebView(exit, url, listOfPopups).apply {
                        if (url.isNotEmpty()) loadUrl(url)
                    }
                })
            }
            // The popups are drawn after the main view in the same Box, so the newest one is on
            // top. Each factory returns the existing popup WebView and does not create a new one.
            listOfPopups.forEach { popup ->
                AndroidView(factory = { popup })
            }
        }
    }
}
