package online.calsarex.client.android.keyrebind.presentation

import android.widget.Toast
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R
import online.calsarex.client.android.SingleActivity
import online.calsarex.client.android.core.Event
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.ThirdButton

/**
 * Stand-in for the missing KeyRebindScreen (called by the key-rebind destination with the view
 * model's state, events and onAction): explains that the key is bound to another device and offers
 * to move it here, to open the key bot, or to close the app. Its events are carried out here: a
 * toast, the key bot (through the activity) and closing the app.
 */
@Composable
fun KeyRebindScreen(
    state: UiState,
    event: Event,
    onAction: (KeyRebindAction) -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val activity = LocalActivity.current
    LaunchedEffect(event) {
        when (event) {
            is Event.Toast -> Toast.makeText(context, event.messageRes, Toast.LENGTH_SHORT).show()
            Event.OpenKeyBot -> (activity as? SingleActivity)?.openKeyBot()
            Event.CloseApp -> activity?.finish()
            else -> Unit
        }
    }
    Column(
        modifier = modifier.fillMaxSize().padding(16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Center,
    ) {
        Text(
            text = stringResource(R.string.key_rebind_title),
            style = MaterialTheme.typography.headlineSmall,
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
        )
        Text(
            text = stringResource(R.string.key_rebind_message),
            modifier = Modifier.padding(top = 12.dp),
            color = MaterialTheme.colorScheme.onBackground,
            textAlign = TextAlign.Center,
        )
        Spacer(Modifier.height(24.dp))
        // While the rebind runs, the button is swapped for a spinner so it cannot be sent twice.
        if (state.isLoading) {
            CircularProgressIndicator(modifier = Modifier.height(50.dp))
        } else {
            AccentButton(
                text = stringResource(R.string.key_rebind_button_label),
                modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth(),
                onClick = { onAction(KeyRebindAction.Rebind) },
            )
        }
        ThirdButton(
            text = stringResource(R.string.key_rebind_key_bot_button_label),
            modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(top = 8.dp),
            onClick = { onAction(KeyRebindAction.OpenKeyBot) },
        )
        ThirdButton(
            text = stringResource(R.string.key_rebind_close_button_label),
            modifier = Modifier.widthIn(max = 800.dp).fillMaxWidth().padding(top = 8.dp),
            onClick = { onAction(KeyRebindAction.Close) },
        )
    }
}
