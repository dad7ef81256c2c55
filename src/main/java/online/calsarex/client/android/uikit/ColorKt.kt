/*
 * Draws the email step of sign-in as one Compose column: a title, a hint, an email field, a send
 * button that becomes a spinner while loading, and a support button. It keeps no state of its own.
 * Everything it shows comes from EnterEmailState, and each tap or edit is turned into an
 * EnterEmailAction passed to onAction. Side effects run in LaunchedEffect blocks keyed on the
 * values they react to, and they forward errors and events to the hosting SingleActivity.
 */
package online.calsarex.client.android.uikit

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.Spacer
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
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.EnterEmailState
import online.calsarex.client.android.uikit.view.Header
import online.calsarex.client.android.uikit.view.NaruzhuAccentButton
import online.calsarex.client.android.uikit.view.NaruzhuThirdButton
import online.calsarex.client.android.uikit.view.VpnnTextField

@Composable
fun EnterEmailScreen(
    state: EnterEmailState,
    event: Event,
    onAction: (EnterEmailAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // One flag drives two things: it disables the field and swaps the send button for the spinner.
    val loading = state.loading

    // The screen must be hosted by SingleActivity, because this unchecked cast throws for any
    // other activity or when there is none.
    val activity = LocalActivity.current as SingleActivity



    // Добавляем FocusRequester
    val focusRequester = remember { FocusRequester() }

    // Автоматически устанавливаем фокус при первом появлении экрана
    LaunchedEffect(Unit) {
        // Effects run after composition, so focusRequester is already attached to the text field
        // below when this call runs.
        focusRequester.requestFocus()
    }
    // It runs once on first composition, even when errorMessage is null, and then only when the
    // message changes, so the same text set twice in a row is not shown again.
    LaunchedEffect(state.errorMessage) {
        activity.showError(state)
    }
    // The effect restarts only when event is not equal to the previous one, so an equal event is
    // not handled twice.
    LaunchedEffect(event) {
        activity.handle(event)
    }
    Column(
        modifier = modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(onBack = { onAction(EnterEmailAction.NavBack) })

        Text(
            text = "Введите ваш Email",
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .widthIn(max = UIConstants.MAX_WIDTH.dp)
                .fillMaxWidth(),
            style = MaterialTheme.typography.screenTitleText,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )
        Text(
            text = "Укажите email-адрес для активации приложения и нажмите кнопку ниже.",
            modifier = Modifier
                .padding(start = 16.dp, top = 17.dp, end = 16.dp)
                .widthIn(max = UIConstants.MAX_WIDTH.dp)
                .fillMaxWidth(),
            style = MaterialTheme.typography.screenContentText,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center
        )
        // The keyboard's Done key sends the same NavToCode as the button, with email and
        // inviteCode from the latest composed state.
        VpnnTextField(
            value = state.email,
            error = state.validationError,
            label = "Введите почту",
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp, end = 16.dp)
                .widthIn(max = UIConstants.MAX_WIDTH.dp)
                .fillMaxWidth()
                .focusRequester(focusRequester), // Добавляем FocusRequester к полю
            enabled = !loading,
            onValueChange = { onAction(EnterEmailAction.EditEmail(it)) },
            onDone = { onAction(EnterEmailAction.NavToCode(state.email, state.inviteCode)) },
        )

        // The weight takes all leftover height, which pushes the buttons to the bottom of the
        // screen.
        Spacer(Modifier.weight(1f))

        // Кнопка с индикатором загрузки
        if (loading) {
            // The button is not composed while loading, so a second send cannot start from here.
            CircularProgressIndicator(
                modifier = Modifier
                    .height(50.dp)
            )
        } else {
            // Padding comes after widthIn here, so the 16 dp insets fall inside MAX_WIDTH and the
            // content gets MAX_WIDTH minus 32 dp. The texts above pad first, which allows
            // MAX_WIDTH of content.
            NaruzhuAccentButton(
                modifier = Modifier
                    .widthIn(max = UIConstants.MAX_WIDTH.dp)
                    .fillMaxWidth()
                    .padding(start = 16.dp, end = 16.dp),
                text = "ОТПРАВИТЬ КОД",
                onClick = { onAction(EnterEmailAction.NavToCode(state.email, state.inviteCode)) },
                enabled = state.isButtonEnabled,
            )
        }

        // The support button stays shown and enabled even while loading.
        NaruzhuThirdButton(
            modifier = Modifier
                .widthIn(max = UIConstants.MAX_WIDTH.dp)
                .fillMaxWidth()
                .padding(start = 16.dp, top = 6.dp, end = 16.dp, bottom = 12.dp),
            text = "ПОДДЕРЖКА",
            onClick = { onAction(EnterEmailAction.OpenSupportFeature) }
        )

    }
}
