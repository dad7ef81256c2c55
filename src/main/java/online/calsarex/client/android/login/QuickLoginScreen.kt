/*
 * Lays out the quick-login screen. The instructions show quickLoginUrl in emphasis, a QR code
 * points at that address over https, and below it come the code and a countdown line. The
 * check-status button sends CheckStatus with the code that is shown, and two smaller buttons lead
 * to e-mail login and support. The screen itself never changes state. It reads QuickLoginState,
 * and hands focus and one-off events to enterCodeScreenFocusEffect and
 * enterCodeScreenActivityEffect. generateId is a separate helper that returns a random UUID
 * string.
 */
package online.calsarex.client.android.login

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.ui.res.stringResource

import kotlin.uuid.ExperimentalUuidApi
import kotlin.uuid.Uuid

import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.QrCodeImage
import online.calsarex.client.android.uikit.view.ThirdButton

/**
 * kotlin.uuid is experimental, so the opt-in is required. Uuid.random().toString() gives the
 * 36-character hyphenated form.
 */
@OptIn(ExperimentalUuidApi::class)
fun generateId(): String {
    return Uuid.random().toString()
}

@Composable
private fun ColumnScope.QrSection(state: QuickLoginState) {
    // weight(1f) gives the QR code the height left over in the column, and aspectRatio(1f) then
    // makes its width equal to that height.
    QrCodeImage("https://${state.quickLoginUrl}", Modifier.padding(top = 8.dp).weight(1f).fillMaxHeight().aspectRatio(1f))
    Text(state.code, modifier = Modifier.padding(top = 12.dp), style = TextStyle(fontSize = 28.sp, fontWeight = FontWeight.W800))
    // The timer text has three cases. A positive counter shows the expires-in text formatted with
    // the counter, 0 shows the expired text, and a negative counter shows the refreshing text. For
    // example, 5 gives the expires-in text, and -1 gives the refreshing text.
    val timerText = when {
        state.counter > 0 -> stringResource(R.string.quick_login_code_expires_in, state.counter)
        state.counter == 0 -> stringResource(R.string.quick_login_code_expired)
        else -> stringResource(R.string.quick_login_code_refreshing)
    }
    // The text is gray only when counter is above 10, so values of 10 or less, including 0 and
    // negative values, are red.
    Text(timerText, modifier = Modifier.padding(top = 8.dp), color = if (state.counter > 10) Color.Gray else Color.Red, style = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.W400))
}

@Composable
fun QuickLoginScreen(
    state: QuickLoginState,
    event: Event,
    onAction: (QuickLoginAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Unlike the e-mail screen, this uses a bare cast. A missing activity or a host other than
    // SingleActivity makes the cast throw.
    val activity = LocalActivity.current as SingleActivity
    val focusRequester = remember { FocusRequester() }
    // Until a code arrives, state.code is empty, which keeps the check button disabled.
    val codeIsReady = state.code.isNotEmpty()
    // The focus requester is attached to the check button, so the initial focus effect lands on
    // that button.
    val checkButtonModifier = Modifier.widthIn(max = 800.dp).padding(start = 16.dp, top = 8.dp, end = 16.dp).fillMaxWidth(1f).focusRequester(focusRequester)
    val scanOrOpen = stringResource(R.string.quick_login_scan_or_open_instruction)
    val enterCode = stringResource(R.string.quick_login_enter_code_instruction)
    LaunchedEffect(Unit) { enterCodeScreenFocusEffect(focusRequester) }
    LaunchedEffect(event) { enterCodeScreenActivityEffect(event, activity) }
    Column(modifier = modifier.fillMaxSize(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally) {
        Header()
        Text(stringResource(R.string.quick_login_title), modifier = Modifier.padding(top = 8.dp ), style = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.W600))
        // The text is built as the scan instruction, then the URL in a larger, heavier span
        // followed by a newline, then the code instruction.
        val annotatedText = buildAnnotatedString {
            append(scanOrOpen)
            withStyle(style = SpanStyle(fontSize = 18.sp, fontWeight = FontWeight.W600)) {
                append(state.quickLoginUrl + "\n")
            }
            append(enterCode)
        }
        Text(annotatedText, modifier = Modifier.padding(top = 8.dp), textAlign = TextAlign.Center, style = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.W500))
        QrSection(state)
        // Each click sends CheckStatus with state.code as it is at the moment of the click.
        AccentButton(stringResource(R.string.quick_login_check_status_button), modifier = checkButtonModifier, enabled = codeIsReady) {
            onAction(QuickLoginAction.CheckStatus(state.code))
        }
        // Both buttons take weight 1f, so they split the row evenly, and the end padding on the
        // first one makes the gap between them.
        Row(
            modifier = Modifier.widthIn(max = 800.dp).padding(start = 16.dp, top = 8.dp, end = 16.dp, bottom = 12.dp).fillMaxWidth(1f),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.Start
        ) {
            ThirdButton(stringResource(R.string.quick_login_email_button), modifier = Modifier.padding(end = 8.dp).weight(1f)) { onAction(QuickLoginAction.NavToEmail) }
            ThirdButton(stringResource(R.string.quick_login_report_problem_button), modifier = Modifier.weight(1f)) { onAction(QuickLoginAction.OpenSupportFeature) }
        }
    }
}
