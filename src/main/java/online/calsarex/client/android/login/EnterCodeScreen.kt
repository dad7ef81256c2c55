/*
 * Draws the screen where the user types the emailed code: it renders only what EnterCodeState
 * holds and turns each edit and tap into an EnterCodeAction passed to onChange. Beside the layout
 * run two one-shot paths. An error message in the state becomes a toast and is then acknowledged
 * with ErrorEventHandle, and an Event is handed to enterCodeScreenActivityEffect with the hosting
 * activity. While loading, the code field is disabled and the continue button becomes a spinner.
 * retryCounter keeps the resend button locked until it reaches zero.
 */
package online.calsarex.client.android.login

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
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
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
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

@Composable
fun EnterCodeScreen(
    state: EnterCodeState,
    event: Event,
    onChange: (EnterCodeAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val loading: Boolean = state.loading
    val retryCounter: Int = state.retryCounter
    // The toast and the activity effects need SingleActivity, so this cast fails if the screen is
    // shown in any other activity or in none.
    val context = LocalActivity.current as SingleActivity
    val focusRequester2 = remember { FocusRequester() }
    // Keyed on Unit, so focus is asked for once when the screen enters composition, not on each
    // recomposition. Effects run after composition, so the requester is already attached to the
    // code field by then.
    LaunchedEffect(Unit) {
        focusRequester2.requestFocus()
    }
    val errorMessage = state.errorMessageRes
    // Keyed on the message, so the toast shows again only after the value changes. Sending
    // ErrorEventHandle lets the state clear it, so the same message can appear again later.
    LaunchedEffect(errorMessage) {
        // Reads the state again rather than the captured errorMessage, but both hold the same
        // value when the effect starts, so null shows nothing.
        state.errorMessageRes?.let {
            context.showToast(it)
            onChange(EnterCodeAction.ErrorEventHandle)
        }
    }
    // Keyed on the event, so a relaunch with the same event does not repeat it.
    LaunchedEffect(event) {
        enterCodeScreenActivityEffect(event, context)
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(
            onClose = { onChange(EnterCodeAction.NavBack) }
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

        // The keyboard's continue and the button below send the same NavToMain with the current
        // email and code, so either path gives the same result.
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
            onChange = { code -> onChange(EnterCodeAction.EditCode(code)) },
            onClickContinueButton = { onChange(EnterCodeAction.NavToMain(state.email, state.code)) }
        )
        // The column fills the screen, and this weighted spacer takes all the height that is left,
        // which pins the buttons to the bottom.
        Spacer(
            modifier = Modifier
                .weight(1.0f)
        )
        // Swapping the button for a spinner while loading means NavToMain cannot be sent again
        // until the request finishes.
        if (loading) {
            CircularProgressIndicator(
                modifier = Modifier.height(50.dp)
            )
        } else {
            val continueText = stringResource(R.string.enter_code_continue_button)
            NaruzhuAccentButton(
                onClick = { onChange(EnterCodeAction.NavToMain(state.email, state.code)) },
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                text = continueText
            )
        }
        // Remaining seconds are shown as minutes and seconds while the resend is locked
        val retryButtonText = if (retryCounter > 0) {
            // For example, retryCounter 125 passes 2 and 5 to the timer text, because 125 / 60 is
            // 2 and 125 % 60 is 5.
            stringResource(
                R.string.enter_code_retry_button_timer
            ).format(retryCounter / 60, retryCounter % 60)
        } else {
            stringResource(R.string.enter_code_retry_button)
        }
        // Enabled only once the counter is zero or below. Retry carries the shown email, so the
        // code goes out again to the same address.
        NaruzhuThirdButton(
            onClick = { onChange(EnterCodeAction.Retry(state.email)) },
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp),
            enabled = retryCounter <= 0,
            text = retryButtonText
        )
        // Unlike the two buttons above, this one is never disabled, so support stays reachable
        // during loading and while the resend is locked.
        val supportText = stringResource(R.string.enter_code_support_button)
        NaruzhuThirdButton(
            onClick = { onChange(EnterCodeAction.OpenSupportFeature) },
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            text = supportText
        )
    }
}
