/*
 * Draws the profile screen from a CommonProfileScreenState and turns each tap into a ProfileAction
 * passed to one onAction callback, so the composables hold no profile data and change only when a
 * new state arrives. CommonProfileScreen picks one of three body branches (loading, content or
 * error), always calls the protocol selector, menu and Telegram widget below them, and composes
 * the two dialogs from state flags. ProfileText values become strings through asString, and Menu
 * maps menu items to label and icon resources. Actions that need the activity carry the one read
 * from LocalActivity at the top of the screen.
 */
package online.calsarex.client.android.profile.presentation

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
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
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LifecycleEventEffect
import awg.share.data_store.models.ProtocolMode
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.profile.Logout
import online.calsarex.client.android.profile.ProfileAction
import online.calsarex.client.android.profile.ProfileMenuItem
import online.calsarex.client.android.profile.Support
import online.calsarex.client.android.profile.domain.ProfileData
import online.calsarex.client.android.profile.domain.ProfileText
import online.calsarex.client.android.profile.domain.SubscriptionData
import online.calsarex.client.android.uikit.buttonText
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.TransparentButton
import vpn.uikit.view.TariffSwitcher

// The profile screen, as plain composables. Stand-in for the missing CommonProfileScreen, written
// from its pieces in StartScreenBodyLambda.kt, StartScreenDialogLambda.kt and the uikit/view
// Header*Lambda.kt files (explicit-composer code, which stays out of the build).

/**
 * The profile screen: status, subscription card, protocol selector, menu and the Telegram widget,
 * with the logout and protocol-change dialogs. The user data is loaded on every ON_START.
 */
@Composable
fun CommonProfileScreen(state: CommonProfileScreenState, onAction: (ProfileAction) -> Unit) {
    // The cast throws if the composition is not hosted by a SingleActivity, including when
    // LocalActivity is null, so this screen can only run inside one.
    val activity = LocalActivity.current as SingleActivity
    // The effect follows the composition's lifecycle owner, so returning from the background, or
    // from a screen pushed on top, sends OnStart again; each of these repeated actions reaches
    // onAction.
    LifecycleEventEffect(Lifecycle.Event.ON_START) {
        onAction(ProfileAction.OnStart(activity))
    }
    // Scaffold puts Header in its top bar and hands the content lambda the padding that bar
    // occupies, as values.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            Header(
                onBack = { onAction(ProfileAction.BackAction) },
                onTgClick = { onAction(ProfileAction.OpenTelegram) },
            )
        },
    ) { values ->
        // Padding is applied before the background and the scroll, so the background and
        // scrolling stay inside the padded area.
        Column(
            modifier = Modifier
                .padding(values)
                .fillMaxSize()
                .background(MaterialTheme.colorScheme.background)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
        ) {
            // These are copied into locals so the null checks below smart-cast them to non-null
            // for ProfileInfo and SubscriptionCard.
            val profileData = state.profileData
            val subscriptionData = state.subscriptionData
            // Loading takes precedence. Profile content appears only when both profileData and
            // subscriptionData are non-null, and any other case shows ErrorView.
            if (state.isLoading) {
                LoadingPlaceholder()
            } else if (profileData != null && subscriptionData != null) {
                ProfileInfo(profileData)
                // showLoginButton is only read inside this branch, so it has no effect while
                // loading or in the error state.
                if (state.showLoginButton) {
                    LoginButton(onClick = { onAction(ProfileAction.OnLoginItemClick) })
                }
                // SubscriptionCard receives both callbacks, but the guest one can only fire when
                // loginAsGuestAvailable is true inside the card.
                SubscriptionCard(
                    subscriptionData,
                    onPayment = { onAction(ProfileAction.OpenPayment) },
                    onLoginAsGuest = { onAction(ProfileAction.LoginAsGuest) },
                )
            } else {
                // The retry sends the same activity that OnStart carries. Nothing here clears the
                // error; the next state from the view model decides which branch is drawn.
                ErrorView(onRetry = { onAction(ProfileAction.OnRetryClick(activity)) })
            }
            // The protocol selector and menu are drawn in all three states above, including
            // loading and error.
            ProtocolSelector(state.selectedProtocolMode, state.isProtocolSelectorEnabled) {
                // The switcher does not change selectedProtocolMode itself, so a new choice is
                // highlighted only once the state passed in carries it.
                onAction(ProfileAction.OnProtocolModeSelected(it))
            }
            // menuItems comes from the state, so which entries appear is decided outside this
            // screen. A tapped item reaches onAction wrapped in OnCommonProfileMenuItemClick.
            Menu(state.menuItems) { onAction(ProfileAction.OnCommonProfileMenuItemClick(it)) }
            // The widget sends the same OpenTelegram action as the Telegram button in the header.
            ProfileTelegramWidget(onChatClick = { onAction(ProfileAction.OpenTelegram) })
        }
    }
    // The dialogs sit outside the Scaffold and depend only on state. The two conditions are
    // checked separately, so if both hold, both dialogs are composed.
    if (state.showLogoutDialog) {
        // A back press or a tap outside calls onDismiss as well, so it sends LogoutDialogSkipped,
        // the same as the negative button.
        ProfileDialog(
            text = stringResource(R.string.profile_logout_dialog_title),
            confirmText = stringResource(R.string.profile_logout_dialog_positive_action),
            dismissText = stringResource(R.string.profile_logout_dialog_negative_action),
            onConfirm = { onAction(ProfileAction.LogoutConfirmed) },
            onDismiss = { onAction(ProfileAction.LogoutDialogSkipped) },
        )
    }
    // Only whether protocolChangeConfirm is null is checked. ConfirmProtocolChange carries no
    // mode, so the mode being confirmed is not sent from the screen.
    if (state.protocolChangeConfirm != null) {
        // This dialog has the same layout as the logout dialog; a back press or a tap outside
        // sends DismissProtocolChange.
        ProfileDialog(
            text = stringResource(R.string.profile_protocol_change_dialog_message),
            confirmText = stringResource(R.string.profile_protocol_change_dialog_confirm),
            dismissText = stringResource(R.string.profile_protocol_change_dialog_dismiss),
            onConfirm = { onAction(ProfileAction.ConfirmProtocolChange) },
            onDismiss = { onAction(ProfileAction.DismissProtocolChange) },
        )
    }
}

/** The text of a ProfileText in the current locale. */
@Composable
fun asString(text: ProfileText): String =
    when (text) {
        is ProfileText.Literal -> text.value
        is ProfileText.Resource -> stringResource(text.resId, *text.args.toTypedArray())
        is ProfileText.Plural -> pluralStringResource(text.resId, text.quantity, *text.args.toTypedArray())
    }

/**
 * A fixed 200dp box with a centred spinner, so the protocol selector and menu drawn below keep the
 * same offset for the whole loading time.
 */
@Composable
private fun LoadingPlaceholder() {
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(200.dp),
    ) {
        CircularProgressIndicator(modifier = Modifier.align(Alignment.Center))
    }
}

/** Avatar, name (the e-mail, or Guest) and status label. */
@Composable
private fun ProfileInfo(profileData: ProfileData) {
    // The avatar and the two text lines share one row with 20dp padding on every side, centred
    // vertically against the 56dp avatar.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(20.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // There is no content description because the name text beside the avatar already
        // identifies the row.
        Image(
            painter = painterResource(profileData.avatarRes),
            contentDescription = null,
            modifier = Modifier.size(56.dp),
        )
        Column(modifier = Modifier.padding(start = 12.dp)) {
            // displayName and statusLabel are ProfileText, so asString resolves literal, resource
            // and plural forms the same way.
            Text(
                text = asString(profileData.displayName),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
            )
            // The status is drawn at 12sp in the primary colour, under the 16sp name.
            Text(
                text = asString(profileData.statusLabel),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.primary,
                fontSize = 12.sp,
            )
        }
    }
}

/**
 * A full-width accent button with 20dp side padding and the accent_button_corner_radius dimension.
 * The payment button in SubscriptionCard passes no cornerRadius and so takes AccentButton's
 * default.
 */
@Composable
fun LoginButton(onClick: () -> Unit) {
    AccentButton(
        text = stringResource(R.string.profile_login_label),
        modifier = Modifier
            .padding(horizontal = 20.dp)
            .fillMaxWidth(),
        cornerRadius = dimensionResource(R.dimen.accent_button_corner_radius),
        onClick = onClick,
    )
}

/**
 * Title, message and the payment button; the guest button appears only when
 * loginAsGuestAvailable is true.
 */
@Composable
private fun SubscriptionCard(
    data: SubscriptionData,
    onPayment: () -> Unit,
    onLoginAsGuest: () -> Unit,
) {
    // The buttons use fillMaxWidth, so they fill the width left inside this 20dp padding.
    Column(modifier = Modifier.padding(20.dp)) {
        // The title is 16sp with a 20.8sp line height (1.3x) at weight 600.
        Text(
            text = asString(data.title),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurface,
                fontSize = 16.sp,
                fontWeight = FontWeight(600),
                lineHeight = 20.8.sp,
            ),
        )
        // There is a 4dp gap between the title and the message, and a 20dp gap before the buttons.
        Spacer(Modifier.height(4.dp))
        // The message is 12sp with a 14.4sp line height (1.2x) at weight 400, drawn in onSurface
        // at half alpha.
        Text(
            text = asString(data.message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.5f),
                fontSize = 12.sp,
                fontWeight = FontWeight(400),
                lineHeight = 14.4.sp,
            ),
        )
        Spacer(Modifier.height(20.dp))
        // The payment label comes from a resource id carried in data, so each subscription state
        // picks its own text.
        AccentButton(
            text = stringResource(data.paymentButtonLabelRes),
            modifier = Modifier.fillMaxWidth(),
            onClick = onPayment,
        )
        // No spacer separates the two buttons, so the guest button sits directly under the payment
        // button.
        if (data.loginAsGuestAvailable) {
            // Unlike the payment button, this one is not given fillMaxWidth.
            SecondButton(
                text = stringResource(R.string.profile_login_as_guest_label),
                onClick = onLoginAsGuest,
            )
        }
    }
}

/** Shown when the account could not be loaded; a tap on it loads again. */
@Composable
fun ErrorView(onRetry: () -> Unit) {
    // clickable comes before padding, so the tap area also covers the 20dp padding around the
    // text.
    Text(
        text = stringResource(R.string.error_generic),
        modifier = Modifier
            .fillMaxWidth()
            .clickable(onClick = onRetry)
            .padding(20.dp),
        style = MaterialTheme.typography.bodyMedium,
        color = MaterialTheme.colorScheme.onSurface,
    )
}

/** Server default, AWG or VLESS, in ProtocolMode order; drawn only while the selector is enabled. */
@Composable
fun ProtocolSelector(
    selectedProtocolMode: ProtocolMode,
    isProtocolSelectorEnabled: Boolean,
    onProtocolSelected: (ProtocolMode) -> Unit,
) {
    // Because it returns before composing anything, a disabled selector takes no space, and the
    // menu moves up by the 40dp height plus 24dp of vertical padding.
    if (!isProtocolSelectorEnabled) return
    // entries follows declaration order, so each switcher index equals the ordinal of the mode at
    // that position.
    val modes = ProtocolMode.entries
    // AUTO is labelled Auto and every other mode by its constant name. The selected index comes
    // from the same list; for a mode declared third, indexOf gives 2.
    TariffSwitcher(
        modes.map { if (it == ProtocolMode.AUTO) "Auto" else it.name },
        modes.indexOf(selectedProtocolMode),
        Modifier
            .padding(horizontal = 20.dp, vertical = 12.dp)
            .height(40.dp)
            .fillMaxWidth(),
    ) {
        // The index passes back through the same list, so a tap on index 2 sends modes[2], the
        // mode whose label was drawn there.
        onProtocolSelected(modes[it])
    }
}

/**
 * Draws each menu item it recognises as a clickable row with an icon and a label. Items of any
 * other type are skipped through return@forEach, which leaves out that item only, and the rest of
 * the list is still drawn.
 */
@Composable
private fun Menu(menuItems: List<CommonMenuItem>, onMenuItemClick: (ProfileMenuItem) -> Unit) {
    Column(modifier = Modifier.padding(horizontal = 20.dp)) {
        menuItems.forEach { item ->
            val (label, icon) = when (item) {
                // Support and Logout are data objects, so when compares the item with each single
                // instance by equals.
                Support -> R.string.profile_help_write_to_support_button_label to R.drawable.ic_top_bar_support
                // Logout uses the logout dialog's positive-action text as its menu label.
                Logout -> R.string.profile_logout_dialog_positive_action to R.drawable.logout
                else -> return@forEach
            }
            // The cast holds because only Support and Logout get past the when, and both are
            // ProfileMenuItem. clickable comes before padding, so the 14dp vertical padding is
            // part of the tap area.
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onMenuItemClick(item as ProfileMenuItem) }
                    .padding(vertical = 14.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                // There is no content description because the label text beside the icon names the
                // row.
                Icon(
                    painter = painterResource(icon),
                    contentDescription = null,
                    modifier = Modifier.size(24.dp),
                    tint = MaterialTheme.colorScheme.onSurface,
                )
                Text(
                    text = stringResource(label),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurface,
                )
            }
        }
    }
}

/** The Telegram channel entry: the Telegram icon and its label. */
@Composable
fun ProfileTelegramWidget(onChatClick: () -> Unit) {
    // Surface with onClick makes the tinted pill clickable. The 20dp padding is part of the
    // modifier passed in, so it lies outside the tappable surface.
    Surface(
        onClick = onChatClick,
        modifier = Modifier.padding(20.dp),
        shape = RoundedCornerShape(4.dp),
        color = MaterialTheme.colorScheme.tertiary,
    ) {
        // The row is 30dp tall with 14dp side padding, and its content is centred in both
        // directions.
        Row(
            modifier = Modifier
                .padding(horizontal = 14.dp)
                .height(30.dp),
            horizontalArrangement = Arrangement.spacedBy(4.dp, Alignment.CenterHorizontally),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // The 4dp end padding sits inside the 18dp size, so the glyph gets 14dp of width.
            // Together with the row's 4dp spacing, that puts 8dp between the glyph and the label.
            Icon(
                painterResource(R.drawable.tg_icon),
                null,
                modifier = Modifier
                    .size(18.dp)
                    .padding(end = 4.dp),
                tint = MaterialTheme.colorScheme.onTertiary,
            )
            // The label uses the uikit buttonText style in onTertiary, the colour paired with the
            // tertiary surface behind it.
            Text(
                text = stringResource(R.string.profile_telegram_widget_label),
                color = MaterialTheme.colorScheme.onTertiary,
                style = MaterialTheme.typography.buttonText,
            )
        }
    }
}

/** The logout and protocol-change dialogs: a text, a confirm button and a dismiss button. */
@Composable
private fun ProfileDialog(
    text: String,
    confirmText: String,
    dismissText: String,
    onConfirm: () -> Unit,
    onDismiss: () -> Unit,
) {
    // Dialog opens in its own window and stays open as long as the caller keeps composing
    // ProfileDialog, so it closes only once the state changes after an action.
    Dialog(onDismissRequest = onDismiss) {
        Surface(
            shape = RoundedCornerShape(16.dp),
            color = MaterialTheme.colorScheme.surface,
        ) {
            // The text and the two buttons are stacked with 12dp between each.
            Column(
                modifier = Modifier.padding(20.dp),
                verticalArrangement = Arrangement.spacedBy(12.dp),
            ) {
                Text(text = text, style = MaterialTheme.typography.bodyMedium)
                // The confirm button uses the same accent corner radius as LoginButton.
                AccentButton(
                    text = confirmText,
                    modifier = Modifier.fillMaxWidth(),
                    cornerRadius = dimensionResource(R.dimen.accent_button_corner_radius),
                    onClick = onConfirm,
                )
                // The dismiss button is transparent, and its content colour is set to onSurface
                // here.
                TransparentButton(
                    text = dismissText,
                    contentColor = MaterialTheme.colorScheme.onSurface,
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onDismiss,
                )
            }
        }
    }
}
