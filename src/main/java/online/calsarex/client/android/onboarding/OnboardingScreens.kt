package online.calsarex.client.android.onboarding

import androidx.activity.compose.LocalActivity
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.enterCodeScreenActivityEffect
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header

/*
 * The two onboarding pages, as onboarding/NavGraph.kt calls them. Their layout follows the copies
 * in vpn/uikit/view/LoadingDots.kt; the actions are this package's FirstAction and SecondAction,
 * which FirstVM and SecondVM handle. The header's Telegram button opens the channel.
 */

@Composable
fun FirstOnboardingScreen(
    uiState: OnboardingFirstScreenState,
    event: Event,
    onAction: (FirstAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // This screen must be hosted in SingleActivity; any other host, or none, makes the cast throw.
    val activity = LocalActivity.current as SingleActivity
    val focusRequester = remember { FocusRequester() }

    // Runs once per entry into composition, after the button's focusRequester is attached.
    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    // Reruns only when the event changes, so the same event is not handled twice.
    LaunchedEffect(event) {
        enterCodeScreenActivityEffect(event, activity)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(onTgClick = { onAction(FirstAction.OpenTgChannel) })

        Image(
            painter = painterResource(R.drawable.ic_onboarding_logo_1),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 50.dp)
                .align(Alignment.CenterHorizontally)
        )

        Text(
            text = stringResource(R.string.page_1_title),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth(1f)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )

        Text(
            text = stringResource(uiState.messageRes),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth(1f)
                .padding(24.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )

        // Takes the leftover height, pinning the button to the bottom.
        Spacer(Modifier.weight(1f))

        AccentButton(
            text = stringResource(R.string.page_1_b_next),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth(1f)
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .focusRequester(focusRequester),
        ) {
            onAction(FirstAction.FinishOnboarding)
        }
    }
}

@Composable
fun SecondOnboardingScreen(
    event: Event,
    onAction: (SecondAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Same SingleActivity precondition and the same focus and event handling as the first page.
    val activity = LocalActivity.current as SingleActivity
    val focusRequester = remember { FocusRequester() }

    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }
    LaunchedEffect(event) {
        enterCodeScreenActivityEffect(event, activity)
    }

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Header(onTgClick = { onAction(SecondAction.OpenTgChannel) })

        Image(
            painter = painterResource(R.drawable.ic_onboarding_logo_2),
            contentDescription = null,
            modifier = Modifier
                .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                .align(Alignment.CenterHorizontally)
        )

        Text(
            text = stringResource(R.string.page_2_title),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth(1f)
                .padding(start = 16.dp, top = 24.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall
        )

        Text(
            text = stringResource(R.string.page_2_content),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth(1f)
                .padding(start = 16.dp, top = 17.dp, end = 16.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyLarge
        )

        Spacer(Modifier.weight(1f))

        AccentButton(
            text = stringResource(R.string.page_2_b_next),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth(1f)
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .focusRequester(focusRequester),
        ) {
            onAction(SecondAction.NavToLogin)
        }
    }
}
