/*
 * Renders the e-mail entry screen from an EnterEmailState and reports every user input to onAction
 * as an EnterEmailAction. It holds no state of its own apart from a FocusRequester. Three effects
 * run beside the layout. The first focuses the e-mail field once. The second shows a toast for an
 * error resource and then reports it as handled. The third passes each new Event, together with
 * the hosting SingleActivity, to enterCodeScreenActivityEffect. While state.loading is true, both
 * text fields are disabled and a progress indicator takes the place of the send button.
 */
package online.calsarex.client.android.login

import android.widget.Toast
import androidx.activity.compose.LocalActivity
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
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.EnterEmailState
import online.calsarex.client.android.uikit.screenContentText
import online.calsarex.client.android.uikit.screenTitleText
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.NaruzhuAccentButton
import online.calsarex.client.android.uikit.view.NaruzhuThirdButton
import online.calsarex.client.android.uikit.view.VpnnTextField

/**
 * The screen only reads state. Every change, such as editing, navigating or asking for support,
 * goes out through onAction, and the new state comes back in on the next recomposition.
 */
@Composable
fun EnterEmailScreen(
    state: EnterEmailState,
    event: Event,
    onAction: (EnterEmailAction) -> Unit,
    modifier: Modifier = Modifier
) {
    val loading = state.loading
    // checkNotNull throws IllegalStateException when there is no hosting activity, and the cast
    // throws when the host is not a SingleActivity. Both the toast and the event effect need this
    // activity.
    val activity = checkNotNull(LocalActivity.current) as SingleActivity
    // remember keeps one FocusRequester across recompositions, so the request in the first effect
    // targets the same instance that the e-mail field attaches through focusRequester.
    val requester = remember { FocusRequester() }

    // Keyed on Unit, this runs once when the screen enters composition. Effects run after
    // composition, so the requester is already attached to the field by then.
    LaunchedEffect(Unit) {
        requester.requestFocus()
    }
    // Restarts whenever the error resource changes; null shows nothing. Reporting ErrorEventHandle lets
    // the state clear it, so the same error can be toasted again later.
    LaunchedEffect(state.errorMessageRes) {
        state.errorMessageRes?.let {
            // makeText is given the string resource id itself, so the activity resolves the text.
            Toast.makeText(activity, it, Toast.LENGTH_SHORT).show()
            onAction(EnterEmailAction.ErrorEventHandle)
        }
    }
    // When event changes, Compose cancels the previous effect and starts a new one with the new
    // value. An equal event does not run the effect again.
    LaunchedEffect(event) {
        enterCodeScreenActivityEffect(event, activity)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The header's back callback sends NavBack, so the caller decides how to leave the screen.
        Header({ onAction(EnterEmailAction.NavBack) })
        Text(
            text = stringResource(R.string.enter_email_screen_title),
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.screenTitleText
        )
        Text(
            text = stringResource(R.string.enter_email_screen_message),
            modifier = Modifier
                .padding(start = 16.dp, top = 17.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth(),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.screenContentText
        )
        // A null validationErrorRes becomes an empty error string. Pressing the keyboard's done
        // action sends the same NavToCode action as the send button, using the current email and
        // inviteCode.
        VpnnTextField(
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .focusRequester(requester),
            value = state.email,
            error = state.validationErrorRes?.let { stringResource(it) } ?: "",
            keyboardType = KeyboardType.Email,
            placeholder = stringResource(R.string.enter_email_placeholder),
            enabled = !loading,
            topPadding = 4.dp,
            onValueChange = { onAction(EnterEmailAction.EditEmail(it)) },
            onDone = { onAction(EnterEmailAction.NavToCode(state.email, state.inviteCode)) }
        )
        // When the field is hidden, NavToCode still carries whatever state.inviteCode holds.
        if (state.isInviteCodeVisible) {
            VpnnTextField(
                modifier = Modifier
                    .padding(start = 16.dp, top = 12.dp, end = 16.dp)
                    .widthIn(max = 800.dp)
                    .fillMaxWidth(),
                value = state.inviteCode,
                error = "",
                placeholder = stringResource(R.string.login_invite_code_placeholder),
                enabled = !loading,
                topPadding = 4.dp,
                onValueChange = { onAction(EnterEmailAction.EditInviteCode(it)) },
                onDone = { onAction(EnterEmailAction.NavToCode(state.email, state.inviteCode)) }
            )
        }
        // A weight of 1f in the Column gives the spacer all leftover height, which pushes the
        // buttons to the bottom of the screen.
        Spacer(modifier = Modifier.weight(1f))
        // During loading, the send button is not composed at all, so the only way to send
        // NavToCode is the keyboard's done action. That path is also blocked, because the fields
        // are disabled.
        if (loading) {
            CircularProgressIndicator(modifier = Modifier.height(50.dp))
        } else {
            NaruzhuAccentButton(
                modifier = Modifier
                    .widthIn(max = 800.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                text = stringResource(R.string.enter_email_send_button),
                enabled = state.isButtonEnabled,
                onClick = { onAction(EnterEmailAction.NavToCode(state.email, state.inviteCode)) }
            )
        }
        // The support button is composed outside the loading check, so it stays shown and
        // clickable while a request runs.
        NaruzhuThirdButton(
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            text = stringResource(R.string.enter_email_support_button),
            onClick = { onAction(EnterEmailAction.OpenSupportFeature) }
        )
    }
}
