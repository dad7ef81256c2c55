/*
 * Draws the main screen in Compose and the dialogs shown over it. NaruzhuMainScreen picks Portrait
 * or Landscape from the current orientation. Both layouts compose the same blocks and share one
 * FocusRequester and one onEvent callback. Clicks on the main screen do not change anything
 * locally: each becomes a MainAction passed up through onEvent, and what is drawn comes only from
 * CommonMainState. One-shot Events coming back are carried out in NaruzhuMainScreen against the
 * hosting SingleActivity, while LogoutDialog and PoliciesDialog report only through their
 * callbacks.
 */
package online.calsarex.client.android.main.presentation.screen

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.LifecycleStartEffect
import androidx.activity.compose.BackHandler
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.window.DialogProperties
import online.calsarex.client.android.main.domain.PoliciesDomainModel
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.main.CommonMainState
import online.calsarex.client.android.main.presentation.base.MainAction
import android.widget.Toast
import androidx.compose.material3.TextButton
import androidx.compose.ui.graphics.Color
import online.calsarex.client.android.uikit.VpnnPalette
import online.calsarex.client.android.uikit.buttonText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.Account
import online.calsarex.client.android.uikit.view.CountrySelector
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.NaruzhuSecondButton
import online.calsarex.client.android.uikit.view.NaruzhuThirdButton
import online.calsarex.client.android.uikit.view.SegmentedControl
import online.calsarex.client.android.uikit.view.VpnnConnectButton

/**
 * Landscape layout: the header runs across the top, and below it a row splits the width 2:1
 * between a column of controls and the connect button. On a 900dp-wide screen the column gets
 * 600dp and the button area 300dp, before padding.
 */
@Composable
fun Landscape(
    state: CommonMainState,
    requester: FocusRequester,
    onEvent: (MainAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            onTgClick = { onEvent(MainAction.OpenTgChannel) },
            onLanguageClick = { onEvent(MainAction.ToggleLanguage) },
            showLanguageSelector = true,
            onProfileClick = { onEvent(MainAction.NavigateToProfile) }
        )
        Row(
            modifier = Modifier.fillMaxSize(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                modifier = Modifier
                    .weight(2f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                ProxyAndCountrySelectionBlock(
                    state = state,
                    onEvent = onEvent
                )
                // Takes all leftover height in the left column, so the selectors stay at the top
                // and the status block and buttons are pushed to its bottom edge.
                Spacer(Modifier.weight(1f))
                SubscriptionStatusBlock(
                    state = state,
                    onEvent = onEvent
                )
                Row(
                    modifier = Modifier.fillMaxWidth()
                ) {
                    // Each button takes half the row. The inner 8dp paddings add up to a 16dp gap
                    // between them, which matches the 16dp outer margins.
                    NaruzhuSecondButton(
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(16.dp, 12.dp, 8.dp, 12.dp)
                            .fillMaxWidth(),
                        text = stringResource(state.paymentButtonLabelRes),
                        onClick = { onEvent(MainAction.NavigateToPayment) },
                        enabled = false
                    )
                    NaruzhuThirdButton(
                        modifier = Modifier
                            .weight(0.5f)
                            .padding(8.dp, 12.dp, 16.dp, 12.dp)
                            .fillMaxWidth(),
                        text = stringResource(R.string.main_screen_support),
                        onClick = { onEvent(MainAction.NavigateToSupport) },
                        enabled = true
                    )
                }
            }
            // Weight 1 against the column's 2 gives this button a third of the row.
            // aspectRatio(1f) then makes it square from that width, and it is centred vertically
            // beside the column.
            VpnnConnectButton(
                modifier = Modifier
                    .weight(1f)
                    .align(Alignment.CenterVertically)
                    .padding(end = 16.dp)
                    .aspectRatio(1f)
                    .fillMaxWidth()
                    .focusRequester(requester),
                enabled = state.isConnectButtonEnabled,
                connectionState = state.connectionState,
                textRes = state.connectActionTextRes,
                text = stringResource(R.string.connect_button_extend_subscription_label),
                timerSeconds = -1,
                onClick = { onEvent(MainAction.OnConnectButtonClick) }
            )
        }
    }
}

/**
 * Logout confirmation with only a title and two buttons. A tap outside or back press sends the
 * same CloseExitDialog action as the cancel button, so the state owner handles a single action for
 * every way of closing it. Only the confirm button sends LogOut.
 */
@Composable
fun LogoutDialog(onEvent: (MainAction) -> Unit) {
    return AlertDialog(
        onDismissRequest = { onEvent(MainAction.CloseExitDialog) },
        confirmButton = {
            logoutDialogConfirm(onEvent)
        },
        dismissButton = {
            logoutDialogDismiss(onEvent)
        },
        title = {
            logoutDialogTitle()
        },
        text = null,
        icon = null
    )
}

/**
 * Entry composable for main: it wires lifecycle, one-shot events and back handling, then delegates
 * drawing to the layout for the orientation. It must be hosted in a SingleActivity; the cast
 * throws for any other activity or when no activity is present.
 */
@Composable
internal fun NaruzhuMainScreen(
    state: CommonMainState,
    event: Event,
    onEvent: (MainAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Kept across recompositions so both layouts attach the same requester to the connect button
    // and the focus request below has a target in either orientation.
    val connectFocusRequester: FocusRequester = remember { FocusRequester() }
    val activity = LocalActivity.current as SingleActivity
    // Only ORIENTATION_PORTRAIT counts as portrait; square or undefined orientations fall through
    // to the Landscape layout.
    val isPortrait =
        (LocalConfiguration.current.orientation == Configuration.ORIENTATION_PORTRAIT)

    // The Unit key means the effect is never restarted by recomposition. It runs at every
    // ON_START, so OnStart is sent and focus moves to the connect button each time the screen
    // returns to the foreground.
    LifecycleStartEffect (Unit) {
        onEvent(MainAction.OnStart(activity))
        connectFocusRequester.requestFocus()
        // Required by the LifecycleStartEffect API; there is nothing to undo on stop or dispose.
        onStopOrDispose {}
    }
    // Re-runs only when the event value changes, so an equal event arriving twice is handled
    // once. The view model's events that need the activity are carried out here.
    LaunchedEffect(event) {
        when (event) {
            is Event.OpenTgChannel -> activity.openTgChannel()
            is Event.OpenKeyBot -> activity.openKeyBot()
            is Event.Toast -> Toast.makeText(activity, event.messageRes, Toast.LENGTH_SHORT).show()
            is Event.LanguageChanged -> activity.recreate()

            else -> Unit
        }
    }
    // Back on main asks whether to leave (the exit dialog) instead of closing the screen.
    BackHandler { onEvent(MainAction.ShowExitDialog) }
    if (isPortrait) {
        Portrait(state, connectFocusRequester, onEvent, modifier)
    } else {
        Landscape(state, connectFocusRequester, onEvent, modifier)
    }
}

/**
 * Portrait layout: one column with the header and selectors on top and the connect button in the
 * middle. The status block and the payment and support buttons follow below the button.
 */
@Composable
fun Portrait(
    state: CommonMainState,
    requester: FocusRequester,
    onEvent: (MainAction) -> Unit,
    modifier: Modifier = Modifier
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Header(
            onTgClick = { onEvent(MainAction.OpenTgChannel) },
            onLanguageClick = { onEvent(MainAction.ToggleLanguage) },
            showLanguageSelector = true,
            onProfileClick = { onEvent(MainAction.NavigateToProfile) }
        )
        ProxyAndCountrySelectionBlock(
            state = state,
            onEvent = onEvent
        )
        // weight(1f) hands this button all height left after the other children are measured.
        // aspectRatio(1f) then sizes its width to match, so on a tall screen it stays square and
        // centred rather than stretching across.
        VpnnConnectButton(
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight()
                .aspectRatio(1f)
                .padding(16.dp, 16.dp, 16.dp, 12.dp)
                .focusRequester(requester)
                .align(Alignment.CenterHorizontally),
            enabled = state.isConnectButtonEnabled,
            connectionState = state.connectionState,
            textRes = state.connectActionTextRes,
            text = stringResource(R.string.connect_button_extend_subscription_label),
            onClick = { onEvent(MainAction.OnConnectButtonClick) }
        )
        SubscriptionStatusBlock(
            state = state,
            onEvent = onEvent
        )
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The 12dp top here and the 6dp top on the support button keep the two stacked buttons
            // closer to each other than to the status text above.
            NaruzhuSecondButton(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .fillMaxWidth(),
                text = stringResource(state.paymentButtonLabelRes),
                onClick = { onEvent(MainAction.NavigateToPayment) },
                enabled = false
            )
            NaruzhuThirdButton(
                modifier = Modifier
                    .padding(16.dp, 6.dp, 16.dp, 12.dp)
                    .fillMaxWidth(),
                text = stringResource(R.string.main_screen_support),
                onClick = { onEvent(MainAction.NavigateToSupport) },
                enabled = true
            )
        }
    }
}

/**
 * Emits its controls straight into the caller's layout without a container of its own. If the
 * proxy switch and the country selector are both hidden, it takes no space at all.
 */
@Composable
fun ProxyAndCountrySelectionBlock(
    state: CommonMainState,
    onEvent: (MainAction) -> Unit
) {
    // The proxy type switch only makes sense with more than one option
    if (state.segmentList.size > 1) {
        // Only the index of the chosen segment is sent; the item passed alongside it is ignored.
        SegmentedControl(
            items = state.segmentList,
            selectedIndex = state.selectedProxyTypeIndex,
            modifier = Modifier
                .height(50.dp)
                .padding(horizontal = 16.dp)
                .fillMaxWidth(),
            cornerRadius = 12.dp,
            onItemSelected = { index, _ -> onEvent(MainAction.SelectProxyType(index)) }
        )
    }
    // The country list is shown only when the state enables it and the current protocol is not
    // VLESS. Either condition alone hides it.
    if (state.isCountrySelectorEnabled && !state.isVlessProtocol) {
        CountrySelector(
            countries = state.countryList,
            selectedCountry = state.selectedCountry,
            onCountrySelected = { country -> onEvent(MainAction.SelectCountry(country)) },
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
                .height(50.dp)
        )
    }
}

/**
 * Like the selection block, it emits its children into the caller's Column: a badge-and-account
 * row, the days-left message, then the status label.
 */
@Composable
fun SubscriptionStatusBlock(
    state: CommonMainState,
    onEvent: (MainAction) -> Unit
) {
    // SpaceBetween pins the product badge to the left edge and the account view to the right,
    // whatever the width.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        // The fixed 30dp height includes the 8dp padding on each side, leaving 14dp for the label
        // itself.
        Text(
            text = stringResource(R.string.product),
            modifier = Modifier
                .height(30.dp)
                .background(MaterialTheme.colorScheme.primary, RoundedCornerShape(4.dp))
                .padding(8.dp),
            color = MaterialTheme.colorScheme.onPrimary,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.buttonText
        )
        // The account view's callback sends NavigateToProfile, the same action as the header's
        // profile button.
        Account(
            email = state.email,
            onLogoutClick = { onEvent(MainAction.NavigateToProfile) }
        )
    }
    Text(
        text = state.leftDaysMessageText,
        modifier = Modifier
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
            .fillMaxWidth(),
        color = MaterialTheme.colorScheme.onBackground,
        style = MaterialTheme.typography.screenTitleText
    )
    Text(
        text = state.statusLabel,
        modifier = Modifier
            .padding(start = 16.dp, top = 6.dp, end = 16.dp)
            .fillMaxWidth(),
        color = Color(VpnnPalette.LightGray),
        style = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.W600)
    )
}

/**
 * Confirm button of LogoutDialog; it is passed in AlertDialog's confirmButton slot, which is why
 * it is a separate composable.
 */
@Composable
private fun logoutDialogConfirm(onEvent: (MainAction) -> Unit) {
    TextButton(onClick = { onEvent(MainAction.LogOut) }) {
        Text(stringResource(R.string.profile_logout_dialog_positive_action))
    }
}

/**
 * Dismiss button of LogoutDialog; it sends the same action as dismissing the dialog from outside.
 */
@Composable
private fun logoutDialogDismiss(onEvent: (MainAction) -> Unit) {
    TextButton(onClick = { onEvent(MainAction.CloseExitDialog) }) {
        Text(stringResource(R.string.profile_logout_dialog_negative_action))
    }
}

/**
 * Title slot of LogoutDialog; the dialog has no body text, so this is its only message.
 */
@Composable
private fun logoutDialogTitle() {
    Text(stringResource(R.string.logout_dialog_title))
}

/**
 * The policies (EULA) dialog over main: the message, links to the privacy policy and the terms of
 * use, and the accept button. It cannot be dismissed; only accepting closes it.
 */
@Composable
fun PoliciesDialog(policies: PoliciesDomainModel, onAccept: () -> Unit) {
    // Read here during composition, because the click lambdas below run outside composition and
    // cannot read a CompositionLocal themselves.
    val uriHandler = LocalUriHandler.current
    AlertDialog(
        onDismissRequest = {},
        confirmButton = {
            TextButton(onClick = onAccept) {
                Text(stringResource(R.string.main_policy_bottom_sheet_accept_button))
            }
        },
        text = {
            Column {
                Text(policies.message)
                // runCatching swallows any failure to open the link, such as a malformed URI or no
                // app able to open it. The dialog then simply stays open.
                TextButton(onClick = { runCatching { uriHandler.openUri(policies.privacyPolicyLink) } }) {
                    Text(stringResource(R.string.main_policy_bottom_sheet_policy_button))
                }
                TextButton(onClick = { runCatching { uriHandler.openUri(policies.termsLink) } }) {
                    Text(stringResource(R.string.main_policy_bottom_sheet_rules_button))
                }
            }
        },
        properties = DialogProperties(dismissOnBackPress = false, dismissOnClickOutside = false),
    )
}
