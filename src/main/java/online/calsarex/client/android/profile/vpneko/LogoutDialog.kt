/*
 * Renders the profile and settings screens with Jetpack Compose as stateless views: each screen
 * takes an immutable state object plus an onAction callback, and turns every click into an action
 * index instead of acting on it. VPNekoProfileScreen and VPNekoSettingsScreen first pass the
 * hosting SingleActivity to the given Event, then hand off to a content composable that reads only
 * from state. The profile content shows either a loading placeholder or the account box and
 * subscription card, followed by the menu and the shared bottom logo bar. The logout confirmation
 * dialog is drawn on top whenever the state asks for it. The settings content reuses the same top
 * bar and bottom bar inside a Scaffold.
 */
package online.calsarex.client.android.profile.vpneko

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.profile.vpneko.VPNekoProfileScreenState.VPNekoSubscriptionStatus
import online.calsarex.client.android.uikit.view.VPNekoAccentButton
import online.calsarex.client.android.uikit.view.VPNekoLoadingDots
import online.calsarex.client.android.uikit.view.VPNekoSecondButton
import online.calsarex.client.android.uikit.view.VPNekoTitleTopBar
import online.calsarex.client.android.uikit.vpnnTypography

/**
 * Confirmation dialog with no visibility state of its own: the caller decides whether it is
 * composed at all, and the two callbacks only report the user's choice.
 */
@Composable
fun LogoutDialog(
    onSkipButtonClick: () -> Unit,
    onLogoutClick: () -> Unit
) {
    // onDismissRequest reuses the skip callback, so a back press or a tap outside the dialog is
    // reported exactly like the negative button.
    AlertDialog(
        onDismissRequest = onSkipButtonClick,
        confirmButton = {
            VPNekoAccentButton(
                buttonText = stringResource(R.string.profile_logout_dialog_positive_action),
                onClickAction = onLogoutClick
            )
        },
        dismissButton = {
            VPNekoSecondButton(
                buttonText = stringResource(R.string.profile_logout_dialog_negative_action),
                onClickAction = onSkipButtonClick
            )
        },
        title = {
            Text(text = stringResource(R.string.profile_logout_dialog_title))
        },
        containerColor = Color.White
    )
}

@Composable
fun VPNekoProfileScreen(
    state: VPNekoProfileScreenState,
    event: Event, onAction: (VPNekoProfileScreenActionIndex) -> Unit
) {
    // The cast throws if this composable is hosted in any activity other than SingleActivity, or
    // in none.
    val activity = LocalActivity.current as SingleActivity
    // Keyed on event, so experimentEntrance runs once per distinct Event instance and runs again
    // only when a new one is passed, not on every recomposition.
    LaunchedEffect(event) {
        event.experimentEntrance(activity)
    }
    ProfileScreenContent(state, onAction)
}

/**
 * Stateless body of the profile screen; every user interaction leaves through onAction as a
 * VPNekoProfileScreenActionIndex, so it can be previewed or tested with a plain state object.
 */
@Composable
fun ProfileScreenContent(
    state: VPNekoProfileScreenState,
    onAction: (VPNekoProfileScreenActionIndex) -> Unit,
) {
    val showLogoutDialog: Boolean = state.showLogoutDialog
    val subscriptionStatus: VPNekoProfileScreenState.VPNekoSubscriptionStatus = state.subscriptionStatus
    // The dialog stays on screen for as long as state.showLogoutDialog is true; skip and logout
    // only emit actions, so closing it depends on whoever owns the state clearing that flag.
    if (showLogoutDialog)
        LogoutDialog(
            onSkipButtonClick = { onAction(VPNekoProfileScreenActionIndex.HIDE_LOGOUT_CONFIRMATION_POPUP) },
            onLogoutClick = { onAction(VPNekoProfileScreenActionIndex.LOGOUT) }
        )
    // The whole column scrolls, so the menu and logo bar can still be reached on short screens
    // when the subscription card is tall.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.White)
            .verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VPNekoTitleTopBar(
            onBackButtonClick = { onAction(VPNekoProfileScreenActionIndex.BACK) }
        )
        // While loading, a fixed-height 110dp box holding the loading dots takes the place of the
        // account box, login link and subscription card; the menu and logo bar below are still
        // shown.
        if (state.isLoading) {
            Box(
                modifier = Modifier.fillMaxWidth().height(110.dp).padding(20.dp),
                contentAlignment = Alignment.Center
            ) {
                VPNekoLoadingDots()
            }
        } else {
            // Guests have no email to show, so the localized guest label takes its place; every
            // other status shows state.email as given.
            val userEmail: String =
                if (subscriptionStatus == VPNekoSubscriptionStatus.GUEST) stringResource(R.string.profile_guest_label)
                else state.email
            ProfileInfoBox(
                userEmail, subscriptionStatus.label, subscriptionStatus.iconRes,
                subscriptionStatus.labelColor
            )
            // Only guests get the clickable login text, which emits OPEN_ENTER_CODE.
            if (subscriptionStatus == VPNekoSubscriptionStatus.GUEST) {
                Text(
                    text = stringResource(R.string.profile_login_label), modifier = Modifier
                        .padding(start = 16.dp, top = 24.dp, end = 16.dp).fillMaxWidth()
                        .clickable { onAction(VPNekoProfileScreenActionIndex.OPEN_ENTER_CODE) },
                    style = vpnnTypography.labelSmall,
                )
            }
            // The card receives the raw status, day count and date, and picks its own texts from
            // them; the payment button always emits OPEN_PAYMENT_METHOD, whatever the status.
            SubscriptionBox(
                state.leftDays,
                state.subscriptionStatus,
                state.subscriptionValidDate,
                paymentButtonAction = { onAction(VPNekoProfileScreenActionIndex.OPEN_PAYMENT_METHOD) }
            )
        }
        // Menu clicks are mapped to actions here rather than inside Menu; LOGOUT does not log out
        // directly but asks for the confirmation popup first.
        Menu(state.menuItems) { menuItem ->
            when (menuItem) {
                VPNekoProfileScreenState.ProfileMenuItem.LOGOUT -> onAction(VPNekoProfileScreenActionIndex.SHOW_LOGOUT_CONFIRMATION_POPUP)
            }
        }
        Spacer(modifier = Modifier.weight(1f))
        // Same bottom bar as the settings screen, wired to this screen's own OPEN_TELEGRAM_LINK
        // action.
        VPNekoProfileBottomLogoBar { onAction(VPNekoProfileScreenActionIndex.OPEN_TELEGRAM_LINK) }
    }
}

/**
 * Subscription card whose title, message and button label all depend on status; leftDays and
 * subscriptionValidDate are read only for EXPIRING_SOON.
 */
@Composable
private fun SubscriptionBox(
    leftDays: Int,
    status: VPNekoSubscriptionStatus,
    subscriptionValidDate: String,
    paymentButtonAction: () -> Unit,
) {
    Box(
        modifier = Modifier.padding(horizontal= 16.dp, vertical = 24.dp)
            .fillMaxWidth()
            .background(Color(0xFFFCF7F7), RoundedCornerShape(28.dp))
            .border(0.dp, Color.Transparent, RoundedCornerShape(28.dp))
            .padding(20.dp)
    ) {
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // Title per status; for EXPIRING_SOON the count is passed twice, once to choose the
            // plural form and once as the format argument, so leftDays = 1 selects the singular
            // form and leftDays = 5 the plural form in English, each showing the number.
            Text(
                text = when (status) {
                    VPNekoSubscriptionStatus.NO -> stringResource(R.string.profile_purchase_subscription_title)
                    VPNekoSubscriptionStatus.EXPIRING_TODAY -> stringResource(R.string.profile_extend_subscription_title)
                    VPNekoSubscriptionStatus.EXPIRING_SOON -> pluralStringResource(R.plurals.leftDaysLabel, leftDays, leftDays)
                    VPNekoSubscriptionStatus.EXPIRED -> stringResource(R.string.profile_expired_title)
                    else -> throw NoWhenBranchMatchedException()
                }, style = vpnnTypography.labelMedium
            )
            // Grey message per status; only EXPIRING_SOON formats the subscription valid date into
            // its text, and the date string is inserted exactly as it arrives.
            Text(
                text = when (status) {
                    VPNekoSubscriptionStatus.NO -> stringResource(R.string.profile_purchase_subscription_message)
                    VPNekoSubscriptionStatus.EXPIRING_TODAY -> stringResource(R.string.profile_extend_subscription_message)
                    VPNekoSubscriptionStatus.EXPIRING_SOON -> stringResource(R.string.main_subscription_valid_date_label, subscriptionValidDate)
                    VPNekoSubscriptionStatus.EXPIRED -> stringResource(R.string.profile_expired_message)
                    else -> throw NoWhenBranchMatchedException()
                }, color = Color(0xFF9A9A9A)
            )
            // The button label comes from the status itself through paymentButtonLabelRes rather
            // than from a branch here.
            VPNekoAccentButton(
                buttonText = stringResource(status.paymentButtonLabelRes),
                modifier = Modifier.fillMaxWidth(),
                onClickAction = paymentButtonAction
            )
        }
    }
}

/**
 * Bottom bar shared by both screens: app logo on the left, Telegram button on the right, pushed
 * apart by SpaceBetween.
 */
@Composable
fun VPNekoProfileBottomLogoBar(onTelegramButtonClickAction: () -> Unit) {
    // Height is set before the paddings, so they eat into the 64dp: with 20dp taken at the bottom,
    // the logo and button are centered in the remaining 44dp.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(64.dp)
            .padding(horizontal = 16.dp)
            .padding(bottom = 20.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(painter = painterResource(R.drawable.app_header_logo), contentDescription = "app logo")
        VPNekoTelegramWidget(onClick = onTelegramButtonClickAction)
    }
}

/**
 * Round Telegram button; the Surface makes the whole padded area clickable, not just the black
 * circle.
 */
@Composable
fun VPNekoTelegramWidget(
    onClick: () -> Unit
) {
    Surface(
        onClick = onClick,
        color = Color.Transparent,
        contentColor = Color.Black
    ) {
        // The 9dp padding around the 30dp circle gives a 48dp square touch area (30 + 2 × 9),
        // while the 20dp icon is centered inside the circle.
        Box(modifier = Modifier.padding(9.dp)) {
            Box(
                modifier = Modifier
                    .size(30.dp)
                    .background(Color.Black, CircleShape),
                contentAlignment = Alignment.Center
            ) {
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_telegram),
                    contentDescription = null,
                    modifier = Modifier.size(20.dp),
                    tint = Color.White
                )
            }
        }
    }
}

/**
 * Profile menu list; it only reports which item was tapped and leaves mapping it to an action to
 * the caller.
 */
@Composable
private fun Menu(
    list: List<VPNekoProfileScreenState.ProfileMenuItem>,
    onItemClick: (VPNekoProfileScreenState.ProfileMenuItem) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // One clickable row per item, in list order; an empty list draws nothing.
        list.forEach { item ->
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp).clickable(onClick = { onItemClick(item) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = item.label, style = vpnnTypography.labelSmall
                )
                Spacer(modifier = Modifier.weight(1f))
                // The arrow appears only for items whose hasNavigation is true; other rows show
                // just the label.
                if (item.hasNavigation) Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_curved),
                    contentDescription = "navigate icon",
                    tint = Color(0xFF2A2A2A)
                )
            }
        }
    }
}

/**
 * Account header row of fixed 40dp height: avatar icon, then the email or guest text above the
 * status label.
 */
@Composable
private fun ProfileInfoBox(
    userEmail: String,
    labelText: String,
    iconResourceId: Int,
    labelColor: Color
) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, top = 24.dp, end = 16.dp).height(40.dp).fillMaxWidth(),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // Color.Unspecified leaves the vector's own colors untouched, so each status icon keeps
        // its drawn colors.
        Icon(
            imageVector = ImageVector.vectorResource(id = iconResourceId),
            contentDescription = "profile avatar icon",
            tint = Color.Unspecified
        )
        Spacer(modifier = Modifier.width(12.dp))
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(text = userEmail, color = Color(0xFF1B1B1B))
            Text(text = labelText, color = labelColor)
        }
    }
}

/**
 * Settings counterpart of VPNekoProfileScreen, with the same activity cast and event handling, but
 * with settings state and actions.
 */
@Composable
fun VPNekoSettingsScreen(
    state: VPNekoSettingsScreenState,
    event: Event, onAction: (VPNekoSettingsScreenActionIndex) -> Unit
) {
    // Throws when the host is not a SingleActivity, as on the profile screen.
    val activity = LocalActivity.current as SingleActivity
    LaunchedEffect(event) {
        event.experimentEntrance(activity)
    }
    SettingsScreenContent(state, onAction)
}

/**
 * Stateless settings body; the Scaffold pins the top bar and logo bar, and the menu sits between
 * them.
 */
@Composable
fun SettingsScreenContent(
    state: VPNekoSettingsScreenState,
    onAction: (VPNekoSettingsScreenActionIndex) -> Unit,
) {
    // The content padding from the Scaffold is applied to the column, so the menu is not drawn
    // under the top or bottom bar.
    Scaffold(
        topBar = {
            VPNekoTitleTopBar(
                modifier = Modifier.padding(horizontal = 16.dp),
                topBarTitle = stringResource(R.string.settings_screen_title),
                onBackButtonClick = { onAction(VPNekoSettingsScreenActionIndex.BACK) }
            )
        },
        bottomBar = {
            VPNekoProfileBottomLogoBar {
                onAction(VPNekoSettingsScreenActionIndex.OPEN_TELEGRAM_LINK)
            }
        },
        containerColor = Color.White
    ) { paddings ->
        Column(modifier = Modifier.padding(paddings)) {
            // The clicked item is ignored: tapping any settings row emits OPEN_ABOUT.
            MenuItems(state.menuItems) { onAction(VPNekoSettingsScreenActionIndex.OPEN_ABOUT) }
        }
    }
}

/**
 * Settings list in which every row shows an arrow and rows are separated by thin dividers.
 */
@Composable
private fun MenuItems(
    list: List<VPNekoSettingsScreenState.SettingsMenuItem>,
    onItemClick: (VPNekoSettingsScreenState.SettingsMenuItem) -> Unit
) {
    Column(
        modifier = Modifier
            .padding(start = 16.dp, top = 20.dp, end = 16.dp, bottom = 0.dp).fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Rows are built in list order; for an empty list the loop body never runs, so list.last()
        // below is never called.
        list.forEach { item ->
            Row(
                modifier = Modifier
                    .padding(vertical = 16.dp).clickable(onClick = { onItemClick(item) }),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = item.label,
                    style = vpnnTypography.labelSmall
                )
                Spacer(modifier = Modifier.weight(1f))
                // The same curved arrow as the profile menu, rotated 90 degrees and set to 20dp
                // for this list.
                Icon(
                    imageVector = ImageVector.vectorResource(R.drawable.ic_arrow_curved),
                    contentDescription = "navigate icon",
                    modifier = Modifier.rotate(90f).size(20.dp),
                    tint = Color(0xFF2A2A2A)
                )
            }
            // A divider follows every item except the last, so three distinct items give two
            // dividers; the check uses equality, so an earlier item equal to the last one also
            // gets no divider.
            if (item != list.last()) {
                HorizontalDivider(color = Color(0xFFEFEEEE))
            }
        }
    }
}
