// Moved out of LoadingDots.kt (same package), where they blocked LoadingDots: the two onboarding
// pages that onboarding/NavGraph.kt shows, sending the actions FirstVM and SecondVM handle.
package vpn.uikit.view

import androidx.activity.compose.LocalActivity
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.keyframes
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.StartOffset
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.login.enterCodeScreenActivityEffect
import online.calsarex.client.android.onboarding.FirstAction
import online.calsarex.client.android.onboarding.OnboardingFirstScreenState
import online.calsarex.client.android.onboarding.SecondAction
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header

/**
 * Lays out the first onboarding page from top to bottom and reports taps only through onAction.
 * The header's Telegram tap becomes OpenTgChannel and the button becomes FinishOnboarding. Of the
 * texts, only the second one reads state.
 */
@Composable
fun FirstOnboardingScreen(
    state: OnboardingFirstScreenState,
    effect: Event,
    onAction: (FirstAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // This screen must be hosted in SingleActivity. Any other host, or no activity, makes this
    // cast throw.
    val activity: SingleActivity = LocalActivity.current as SingleActivity

    // Remembered so that the requester asked for focus below and the one attached to the button
    // stay the same instance across recompositions.
    val focusRequester = remember { FocusRequester() }

    // This runs once per entry into composition, after the button's focusRequester modifier is
    // attached, so the request has a target.
    LaunchedEffect(Unit) {
        // Giving the button focus at start lets key input, such as a D-pad, activate it without
        // first moving focus.
        focusRequester.requestFocus()
    }

    // This reruns only when effect changes by equality, so passing the same event again does not
    // handle it twice.
    LaunchedEffect(effect) {
        // The activity from the cast above goes along with the event. The call runs in the
        // effect's coroutine, which is cancelled if the screen leaves composition or effect
        // changes before it finishes.
        enterCodeScreenActivityEffect(effect, activity)
    }

    // The column takes the whole screen and centres its children horizontally. Items stack from
    // the top, and the weighted Spacer decides how far down the button sits.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Only the Telegram tap is wired on this header, and it maps to this page's OpenTgChannel
        // action.
        Header(onTgClick = { onAction(FirstAction.OpenTgChannel) })

        // With no content description, accessibility services treat the logo as decoration. The
        // align call repeats the column's horizontal centring.
        Image(
            painter = painterResource(R.drawable.ic_onboarding_logo_1),
            contentDescription = null,
            modifier = Modifier
                .wrapContentSize()
                .padding(top = 50.dp)
                .align(Alignment.CenterHorizontally)
        )

        // widthIn comes before fillMaxWidth, so on wide screens the text fills at most 800 dp, and
        // the 16 dp padding sits inside that width.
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

        // messageRes is a string resource id, resolved at each composition. Unlike the centred
        // title, this text is start-aligned and has 24 dp padding on every side.
        Text(
            text = stringResource(state.messageRes),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth(1f)
                .padding(24.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Start,
            style = MaterialTheme.typography.bodyLarge
        )

        // Takes all the leftover height, pinning the button to the bottom of the screen.
        Spacer(Modifier.weight(1f))

        // Uses the same 800 dp cap as the texts. focusRequester comes last in the chain and
        // attaches the requester that the first LaunchedEffect asks for focus.
        AccentButton(
            text = stringResource(R.string.page_1_b_next),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth(1f)
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .focusRequester(focusRequester),
        ) {
            // The trailing lambda is the click handler. Whatever finishing onboarding means is
            // left to the code that handles FirstAction.
            onAction(FirstAction.FinishOnboarding)
        }
    }
}


/**
 * The second onboarding page takes no state: every text comes from fixed resources, and its button
 * sends NavToLogin instead of finishing onboarding.
 */
@Composable
fun SecondOnboardingScreen(
    effect: Event,
    onAction: (SecondAction) -> Unit,
    modifier: Modifier = Modifier
) {
    // Same SingleActivity precondition and the same focus and effect handling as
    // FirstOnboardingScreen.
    val activity: SingleActivity = LocalActivity.current as SingleActivity

    // Remembered for the same reason as on the first page, so the button keeps the requester that
    // receives the focus request.
    val focusRequester = remember { FocusRequester() }

    LaunchedEffect(Unit) {
        focusRequester.requestFocus()
    }

    // Keyed on effect, so an equal event passed again is not handled a second time.
    LaunchedEffect(effect) {
        enterCodeScreenActivityEffect(effect, activity)
    }
    // The layout matches the first page, with items from the top and the button held at the bottom
    // by the weighted Spacer.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This page's own OpenTgChannel, from SecondAction, so both pages can send the Telegram
        // action to their own handlers.
        Header(onTgClick = { onAction(SecondAction.OpenTgChannel) })

        // Unlike the first page's logo, this image has no wrapContentSize, uses side padding and
        // sits 16 dp from the header instead of 50 dp.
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

        // This body text is centred with side padding only, while the first page's body is
        // start-aligned with 24 dp on every side.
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

        // Capped and padded like the first page's button, and it carries the requester focused at
        // start.
        AccentButton(
            text = stringResource(R.string.page_2_b_next),
            modifier = Modifier
                .widthIn(max = 800.dp)
                .fillMaxWidth(1f)
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .focusRequester(focusRequester),
        ) {
            // NavToLogin is the only action this button sends; moving to the login screen is up to
            // the code that handles SecondAction.
            onAction(SecondAction.NavToLogin)
        }
    }
}
