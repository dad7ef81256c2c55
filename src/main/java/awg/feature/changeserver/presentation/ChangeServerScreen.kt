/*
 * Draws the change-server dialog from a ChangeServerScreenState and reports every button press as
 * a ChangeServerAction through a single onAction callback. ChangeServerScreen picks between the
 * offer content and the error content by state.isError. The offer content then swaps its main
 * button for a spinner by state.isLoading. None of these functions holds state: the caller owns
 * the state and decides what each action does. ErrorChangeServerContent takes two plain callbacks,
 * which ChangeServerScreen wraps into the Support and Close actions.
 */
package awg.feature.changeserver.presentation

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton

/**
 * The change-server dialog, written from ChangeServerScreenKt$$ExternalSyntheticLambda2/7.java,
 * which stay out of the build as the second copy: a card (20 dp padding, 8 dp corners, background
 * and onBackground colours) holding either the offer or, after a failure, the error content.
 */
@Composable
fun ChangeServerScreen(state: ChangeServerScreenState, onAction: (ChangeServerAction) -> Unit) {
    // The card's contentColor is onBackground, and Card provides it as the local content colour,
    // so the Text calls below that set no colour are drawn in onBackground.
    val colors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
    )
    // The 20 dp padding sits outside the card and spaces it from the window edges; the spacing
    // inside the card comes from the 16 dp Column padding of each content.
    Card(modifier = Modifier.padding(20.dp), shape = RoundedCornerShape(8.dp), colors = colors) {
        // isError is checked first, so an error state shows the error content even when isLoading
        // is also true.
        if (state.isError) {
            // The error content offers only support and close; ChangeServer can be sent only from
            // the offer content.
            ErrorChangeServerContent(
                onSupport = { onAction(ChangeServerAction.Support) },
                onClose = { onAction(ChangeServerAction.Close) },
            )
        } else {
            // The whole state is passed on, because the offer content reads both isLoading and
            // changeServerButtonEnabled.
            ChangeServerScreenContent(state, onAction)
        }
    }
}

/**
 * Draws the offer content: an icon, a title, a description, then either the spinner or the change
 * button. The skip button is drawn in both cases, so Close can be sent even while a request is
 * loading.
 */
@Composable
fun ChangeServerScreenContent(state: ChangeServerScreenState, onAction: (ChangeServerAction) -> Unit) {
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        // A null contentDescription marks the image as decorative, so accessibility services skip
        // it.
        Image(painter = painterResource(R.drawable.ic_change_server), contentDescription = null)
        Text(
            text = stringResource(R.string.change_server_title),
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.change_server_description),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            textAlign = TextAlign.Center,
        )
        // While the request runs, the button is swapped for a spinner.
        if (state.isLoading) {
            // The spinner gets a fixed 50 dp height and is not stretched to full width the way the
            // button is.
            CircularProgressIndicator(modifier = Modifier.height(50.dp))
        } else {
            // The button can be visible yet disabled: it shows whenever isLoading is false, and
            // changeServerButtonEnabled alone decides whether it reacts.
            AccentButton(
                text = stringResource(R.string.change_server_button_label),
                modifier = Modifier.fillMaxWidth(),
                enabled = state.changeServerButtonEnabled,
                onClick = { onAction(ChangeServerAction.ChangeServer) },
            )
        }
        // Skip sends Close, the same action as the error content's back button.
        ThirdButton(
            text = stringResource(R.string.change_server_skip_button_label),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            onClick = { onAction(ChangeServerAction.Close) },
        )
    }
}

/**
 * Uses the same layout as the offer content, with the error icon and texts; its two buttons call
 * the given lambdas directly instead of building actions.
 */
@Composable
fun ErrorChangeServerContent(onSupport: () -> Unit, onClose: () -> Unit) {
    Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
        Image(painter = painterResource(R.drawable.ic_change_server_error), contentDescription = null)
        Text(
            text = stringResource(R.string.change_server_title_error),
            modifier = Modifier.padding(top = 12.dp),
            style = MaterialTheme.typography.titleLarge,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.change_server_description_error),
            modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            textAlign = TextAlign.Center,
        )
        // The label reuses the profile screen's write-to-support string.
        AccentButton(
            text = stringResource(R.string.profile_help_write_to_support_button_label),
            modifier = Modifier.fillMaxWidth(),
            onClick = onSupport,
        )
        // The label reuses the back-button string of the TV support dialog.
        ThirdButton(
            text = stringResource(R.string.support_tv_dialog_back_button_label),
            modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            onClick = onClose,
        )
    }
}
