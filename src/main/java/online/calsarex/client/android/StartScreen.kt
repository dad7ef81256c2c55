/*
 * Builds the host activity's Compose content and its start screen. setAppContent wraps everything
 * in Koin's Android context and the base theme, collects the view model's uiState, and hands it to
 * StartScreen together with a nav controller and the view model's onAction. StartScreen draws
 * nothing inside its Scaffold until the state holds an app config. It then chooses by updateData
 * between a blocking update screen, the nav graph with an update dialog on top, or the nav graph
 * alone. The update screens only report presses as SingleActivityAction values and open nothing
 * themselves. vpnnBackgroundArgb gives the same theme background as an ARGB int for use outside
 * Compose.
 */
package online.calsarex.client.android

import androidx.activity.compose.setContent
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavHostController
import androidx.navigation.compose.rememberNavController
import online.calsarex.client.android.navigation.VpnnNavGraph
import online.calsarex.client.android.uikit.BaseTheme
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton
import online.calsarex.client.android.update.domain.UpdateData
import org.koin.androidx.compose.KoinAndroidContext
import online.calsarex.client.android.uikit.getVpnnColorScheme

// Source form of the explicit-composer SingleActivityContent.java, StartScreenBodyLambda.kt
// (case 0), StartScreenDialogLambda.kt, UpdateButtonsLambda.kt and UpdateDialogLambda.kt.

/** The window background colour: the theme's background, before Compose draws. */
fun vpnnBackgroundArgb(): Int = getVpnnColorScheme().background.toArgb()

/** The content tree of [SingleActivity]: Koin context, then the base theme, then the start screen. */
fun SingleActivity.setAppContent() {
    // setContent replaces the activity's content view with this composition.
    setContent {
        // KoinAndroidContext makes the app's Koin instance available to Koin's Compose lookups
        // anywhere below it.
        KoinAndroidContext {
            BaseTheme {
                // The controller is created above StartScreen, so every branch that draws
                // VpnnNavGraph uses this same remembered instance across recompositions.
                val navHostController = rememberNavController()
                // collectAsStateWithLifecycle collects only while the lifecycle is at least
                // STARTED, and each new state recomposes StartScreen.
                val state by viewModel.uiState.collectAsStateWithLifecycle()
                // The bound reference viewModel::onAction lets StartScreen and its dialogs send
                // actions without holding the view model.
                StartScreen(state, navHostController, viewModel::onAction)
            }
        }
    }
}

/**
 * Nothing is shown until startup is ready. A required update takes the place of the nav graph; an
 * available one draws its dialog over it.
 */
@Composable
fun StartScreen(
    state: SingleActivityState,
    controller: NavHostController,
    onAction: (SingleActivityAction) -> Unit,
) {
    // The Scaffold paints the background even while the body is empty. Its padding values are
    // applied to whichever branch is shown, so the content keeps to the area the Scaffold leaves
    // free.
    Scaffold(containerColor = MaterialTheme.colorScheme.background) { values: PaddingValues ->
        if (state.isStartupReady) {
            // Binding data lets each branch read the smart-cast message and downloadUrl. When
            // startup is not ready, this block is skipped and only the background shows.
            when (val data = state.updateData) {
                is UpdateData.Required -> UpdateRequiredScreen(
                    modifier = Modifier.fillMaxSize().padding(values),
                    message = data.message,
                    onUpdate = { onAction(SingleActivityAction.OpenUpdateLink(data.downloadUrl)) },
                )

                is UpdateData.Available -> {
                    // The graph is drawn first and stays active under the dialog.
                    VpnnNavGraph(controller, state.startDestination, Modifier.padding(values))
                    // Dialog opens its own window, so it sits above the graph whatever the call
                    // order. Both buttons and a dismissal report back through actions, and the
                    // dialog closes only once the state's updateData changes.
                    UpdateAvailableDialog(
                        message = data.message,
                        onUpdate = { onAction(SingleActivityAction.OpenUpdateLink(data.downloadUrl)) },
                        onLater = { onAction(SingleActivityAction.DismissStartUpdate) },
                    )
                }

                // With no update pending, only the graph is shown, with the same start destination
                // and padding as in the Available case.
                UpdateData.None -> VpnnNavGraph(controller, state.startDestination, Modifier.padding(values))
            }
        }
    }
}

/** Blocking screen: the message and the update button, centred inside the system bars. */
@Composable
fun UpdateRequiredScreen(modifier: Modifier, message: String, onUpdate: () -> Unit, isTv: Boolean = false) {
    // The modifiers apply in order: first the caller's modifier (fill size plus the Scaffold
    // padding), then the status and navigation bar insets, then 24 dp.
    Column(
        modifier = modifier
            .windowInsetsPadding(WindowInsets.statusBars)
            .windowInsetsPadding(WindowInsets.navigationBars)
            .padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // The message keeps a 24 dp gap below it before the button.
        Text(
            text = message,
            modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.headlineSmall,
        )
        // On TV the button takes half the width (fillMaxWidth(0.5f)); elsewhere it takes full
        // width. StartScreen never passes isTv, so there it is always full width.
        AccentButton(
            text = stringResource(R.string.app_update_button_label),
            modifier = Modifier.fillMaxWidth(if (isTv) 0.5f else 1f),
            onClick = onUpdate,
        )
    }
}

/** The update-available dialog: the message, the update button and the "later" button. */
@Composable
fun UpdateAvailableDialog(message: String, onUpdate: () -> Unit, onLater: () -> Unit) {
    // onDismissRequest is onLater, so a back press or a tap outside the dialog acts exactly like
    // the later button.
    Dialog(onDismissRequest = onLater) {
        // The background with 16 dp rounded corners comes before the padding, so the padded area
        // is filled and rounded as one shape.
        Column(
            modifier = Modifier
                .background(MaterialTheme.colorScheme.background, RoundedCornerShape(16.dp))
                .fillMaxWidth()
                .padding(horizontal = 24.dp, vertical = 32.dp),
        ) {
            // The text matches the required-update screen's message: centred, headlineSmall,
            // onBackground.
            Text(
                text = message,
                modifier = Modifier.fillMaxWidth().padding(bottom = 24.dp),
                color = MaterialTheme.colorScheme.onBackground,
                textAlign = TextAlign.Center,
                style = MaterialTheme.typography.headlineSmall,
            )
            // Update sends OpenUpdateLink with the download URL; the view model handles opening
            // it.
            AccentButton(
                text = stringResource(R.string.app_update_button_label),
                modifier = Modifier.fillMaxWidth(),
                onClick = onUpdate,
            )
            // Later sends DismissStartUpdate, with a 12 dp gap above the update button.
            ThirdButton(
                text = stringResource(R.string.app_update_later_button_label),
                modifier = Modifier.fillMaxWidth().padding(top = 12.dp),
                onClick = onLater,
            )
        }
    }
}
