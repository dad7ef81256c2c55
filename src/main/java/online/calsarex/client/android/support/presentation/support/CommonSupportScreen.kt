/*
 * Builds the support screen: a scaffold whose body shows either a support code or debug info, each
 * with a copy-to-clipboard button, and three contact buttons that send events to the caller. In
 * portrait the buttons sit in the bottom bar; in landscape they sit under the body. The file also
 * holds the magic-code entry screen, which reports edits and submits as actions and runs one-shot
 * Events on the activity. It also has a full-size loading placeholder, Koin lookups keyed by a
 * Java Class, and a formatter that turns support UiState into the debug text. State comes in as
 * parameters, and input leaves only through the onAction or onEvent callbacks.
 */
package online.calsarex.client.android.support.presentation.support

import android.content.res.Configuration
import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.MagicCodeAction
import online.calsarex.client.android.login.MagicCodeState
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.TertiaryButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.uikit.view.VpnnMagicCodeField
import org.koin.core.context.GlobalContext
import vpn.uikit.view.LoadingDots
import kotlin.LazyThreadSafetyMode
import kotlin.Lazy

/**
 * Shows the code as given, in 54sp centred text between an explanation and a hint; the CopyButton
 * copies the same string.
 */
@Composable
fun CodeMainBlock(code: String) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp)) {
        Text(
            text = stringResource(R.string.request_support_code_flow_code_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
            ),
        )
        Text(
            text = code,
            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(fontSize = 54.sp),
        )
        CopyButton(
            label = stringResource(R.string.request_support_code_flow_button_label),
            text = code,
            modifier = Modifier.fillMaxWidth(),
        )
        Text(
            text = stringResource(R.string.request_support_code_flow_button_message),
            modifier = Modifier.padding(top = 20.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
            ),
        )
    }
}

@Composable
internal fun CommonSupportScreen(state: CommonSupportScreenState, onAction: (CommonSupportScreenEvent) -> Unit) {
    // The chat goes through the view model, which opens the Chatwoot link with its payload.
    // Keyed on the callback so it keeps the same identity across recompositions.
    val onChatClick = remember(onAction) { { onAction(CommonSupportScreenEvent.OpenChat) } }
    // onAction becomes onEvent there, and the Back, Telegram and e-mail events are built from it
    // inside SupportScreenContent.
    SupportScreenContent(state, onAction, onChatClick)
}

/**
 * An outlined button sized from the accent-button dimension resources; a click replaces the
 * clipboard contents with text as plain annotated text.
 */
@Composable
fun CopyButton(label: String, text: String, modifier: Modifier) {
    val clipboardManager = LocalClipboardManager.current
    val shape = RoundedCornerShape(dimensionResource(R.dimen.accent_button_corner_radius))
    val horizontalPadding = dimensionResource(R.dimen.accent_button_inner_padding_horizontal)
    val verticalPadding = dimensionResource(R.dimen.accent_button_inner_padding_vertical)
    val contentPadding = PaddingValues(horizontal = horizontalPadding, vertical = verticalPadding)
    // Remembered on the clipboard manager and text, so the lambda is rebuilt only when the string
    // to copy changes, for example when a new code arrives.
    val onClick = remember(clipboardManager, text) { { clipboardManager.setText(AnnotatedString(text)) } }
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        contentPadding = contentPadding,
    ) {
        Text(label)
    }
}

/**
 * Same layout as CodeMainBlock, without the large text: the debug string is not shown on screen,
 * only copied by the button.
 */
@Composable
fun DebugInfoBlock(debugInfo: String) {
    Column(modifier = Modifier.padding(horizontal = 16.dp, vertical = 18.dp)) {
        Text(
            text = stringResource(R.string.request_support_debug_info_flow_code_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
            ),
        )
        CopyButton(
            label = stringResource(R.string.request_support_debug_info_flow_button_label),
            text = debugInfo,
            modifier = Modifier.fillMaxWidth().padding(vertical = 20.dp),
        )
        Text(
            text = stringResource(R.string.request_support_debug_info_flow_button_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
            ),
        )
    }
}

/**
 * Draws the magic-code form from MagicCodeState and reports each edit, submit and button tap as a
 * MagicCodeAction. One-shot Events are carried out on the hosting activity.
 */
@Composable
fun EnterMagicCodeScreen(
    state: MagicCodeState,
    event: Event,
    modifier: Modifier = Modifier,
    onAction: (MagicCodeAction) -> Unit,
) {
    val activity = LocalActivity.current
    val focusRequester = remember { FocusRequester() }
    // Keyed on Unit, so focus is asked for only on the first composition; effects run after
    // composition, so the requester is already attached to the code field.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Restarts whenever a new event arrives from MagicViewModel. Event.None means there is nothing
    // to show; the others are carried out by the activity.
    LaunchedEffect(event) {
        if (event != Event.None) {
            // Focus is dropped from the field before the activity carries out the event.
            activity?.currentFocus?.clearFocus()
            // If the host is not a SingleActivity, the safe cast yields null and every branch does
            // nothing; Event values other than these three are ignored.
            val singleActivity = activity as? SingleActivity
            when (event) {
                is Event.Toast -> singleActivity?.showToast(event.messageRes)
                Event.OpenKeyBot -> singleActivity?.openKeyBot()
                Event.OpenTgChannel -> singleActivity?.openTgChannel()
                else -> Unit
            }
        }
    }
    Column(
        modifier = modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The header's channel tap is sent up as an action rather than opening the channel here.
        Header(onTgClick = { onAction(MagicCodeAction.OpenTgChannel) })
        Text(
            text = stringResource(R.string.enter_magic_code_title),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        // Resolved once and passed to the field; the same errorMessageRes null check below decides
        // whether the support button appears.
        val errorText = state.errorMessageRes?.let { stringResource(it) }
        // enabled follows !state.isLoading, and onDone sends the same NavToMain with the current
        // code as the Continue button.
        VpnnMagicCodeField(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester),
            code = state.code,
            error = errorText ?: "",
            placeholder = stringResource(R.string.enter_magic_code_placeholder),
            enabled = !state.isLoading,
            onValueChange = { onAction(MagicCodeAction.EditCode(it)) },
            onDone = { onAction(MagicCodeAction.NavToMain(state.code)) },
        )
        // The weighted spacer takes all free height and pushes the buttons to the bottom of the
        // column.
        Spacer(Modifier.weight(1f))
        // The support button appears only while an error message is set.
        if (state.errorMessageRes != null) {
            ThirdButton(
                text = stringResource(R.string.enter_email_support_button),
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
                onClick = { onAction(MagicCodeAction.OpenSupportFeature) },
            )
        }
        // While loading, the spinner takes the Continue button's place, so this button cannot
        // submit the code a second time.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.height(50.dp))
        } else {
            AccentButton(
                text = stringResource(R.string.enter_magic_code_continue),
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                onClick = { onAction(MagicCodeAction.NavToMain(state.code)) },
            )
        }
        ThirdButton(
            text = stringResource(R.string.sotka_no_key_button),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            onClick = { onAction(MagicCodeAction.OpenKeyBot) },
        )
    }
}

/**
 * Centres LoadingDots in all available space, with the same 16/18dp padding as the code and debug
 * blocks.
 */
@Composable
fun LoadingPlaceholder() {
    Box(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp, vertical = 18.dp),
        contentAlignment = Alignment.Center,
    ) {
        LoadingDots()
    }
}

/**
 * Three full-width buttons, 8dp apart: the accent one calls onChatClick, the second calls
 * onEmailClick and the tertiary calls onTelegramClick. The accent button borrows the tertiary
 * corner radius.
 */
@Composable
fun SupportContactButtons(
    modifier: Modifier,
    onTelegramClick: () -> Unit,
    onEmailClick: () -> Unit,
    onChatClick: () -> Unit,
) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        AccentButton(
            text = stringResource(R.string.request_support_navigate_to_chatwoot_button_label),
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = dimensionResource(R.dimen.tertiary_button_corner_radius),
            onClick = onChatClick,
        )
        SecondButton(
            text = stringResource(R.string.request_support_navigate_to_email_button_label),
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = dimensionResource(R.dimen.second_button_corner_radius),
            onClick = onEmailClick,
        )
        TertiaryButton(
            text = stringResource(R.string.request_support_navigate_to_telegram_button_label),
            modifier = Modifier.fillMaxWidth(),
            cornerRadius = dimensionResource(R.dimen.tertiary_button_corner_radius),
            onClick = onTelegramClick,
        )
    }
}

/**
 * The code wins: when both code and debugData are set, only the code block shows, and when both
 * are null nothing is drawn. The locals let the nullable properties smart-cast.
 */
@Composable
internal fun SupportMainBlock(state: CommonSupportScreenState) {
    val code = state.code
    val debugData = state.debugData
    if (code != null) {
        CodeMainBlock(code)
    } else if (debugData != null) {
        DebugInfoBlock(debugData)
    }
}

/**
 * Lays out the header, the main block and the contact buttons; every button sends its event
 * through onEvent, except the chat button, which uses the remembered onChatClick.
 */
@Composable
internal fun SupportScreenContent(
    state: CommonSupportScreenState,
    onEvent: (CommonSupportScreenEvent) -> Unit,
    onChatClick: () -> Unit,
) {
    // Read from LocalConfiguration, so a rotation recomposes the screen and moves the buttons
    // between the bottom bar and the body.
    val isLandscape = LocalConfiguration.current.orientation == Configuration.ORIENTATION_LANDSCAPE
    Scaffold(
        topBar = {
            Header({ onEvent(CommonSupportScreenEvent.Back) })
        },
        bottomBar = {
            // In portrait the contact buttons stay pinned at the bottom
            if (!isLandscape) {
                SupportContactButtons(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    onTelegramClick = { onEvent(CommonSupportScreenEvent.OpenTelegram) },
                    onEmailClick = { onEvent(CommonSupportScreenEvent.OpenEmail) },
                    onChatClick = onChatClick,
                )
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Column(modifier = Modifier.padding(padding)) {
            SupportMainBlock(state)
            // In landscape the buttons follow the main block inside the padded column instead of
            // being pinned, so exactly one set is composed in either orientation.
            if (isLandscape) {
                SupportContactButtons(
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    onTelegramClick = { onEvent(CommonSupportScreenEvent.OpenTelegram) },
                    onEmailClick = { onEvent(CommonSupportScreenEvent.OpenEmail) },
                    onChatClick = onChatClick,
                )
            }
        }
    }
}

/**
 * Koin additional API functions for Java developper
 *
 * get and inject functions
 */

fun get(c: Class<*>): Any = GlobalContext.get().get<Any>(c.kotlin, null, null)

/**
 * get resolves the class's KClass from the global Koin context with no qualifier and no
 * parameters. This wrapper delays that lookup until the first read of value; SYNCHRONIZED lets one
 * thread run it while the others wait for the same result.
 */
fun inject(c: Class<*>): Lazy<Any> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) { get(c) }

/**
 * Stand-in for the missing formatDebugInfo: the support debug info as text, in the format of
 * SupportUseCase.getFormattedSupportInfo (device id, then the client and server IP when known).
 */
fun formatDebugInfo(state: online.calsarex.client.android.support.UiState): String = buildString {
    // Each known IP adds its own line; for deviceId d1, clientIP c and serverIP null, the text is
    // "deviceId = d1" followed by a line "clientIP = c", and the null server IP is left out rather
    // than printed.
    append("deviceId = ${state.deviceId}")
    state.clientIP?.let { append("\nclientIP = $it") }
    state.serverIP?.let { append("\nserverIP = $it") }
}
