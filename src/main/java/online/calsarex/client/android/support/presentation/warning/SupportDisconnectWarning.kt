package online.calsarex.client.android.support.presentation.warning

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.R
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.SecondButton
import online.calsarex.client.android.uikit.view.ThirdButton

/**
 * Stand-in for the missing SupportDisconnectWarning (called by the SupportDisconnectWarningDestination
 * dialog of navigation/VpnnNavGraph.kt): the warning shown when support is opened while the tunnel
 * is up. A card (20 dp padding, 8 dp corners, background/onBackground colours, as the other dialogs
 * of the app) with a title, the message and two buttons: confirm goes on to support, dismiss closes
 * the warning. On TV the buttons stand side by side, as in the TV support dialog; on phones they
 * are stacked.
 */
@Composable
fun SupportDisconnectWarning(isTv: Boolean, onDismiss: () -> Unit, onConfirm: () -> Unit) {
    val colors = CardDefaults.cardColors(
        containerColor = MaterialTheme.colorScheme.background,
        contentColor = MaterialTheme.colorScheme.onBackground,
    )
    Card(modifier = Modifier.padding(20.dp), shape = RoundedCornerShape(8.dp), colors = colors) {
        Column(modifier = Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            Text(
                text = stringResource(R.string.support_disconnect_warning_title),
                style = MaterialTheme.typography.titleLarge,
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(R.string.support_disconnect_warning_message),
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
                textAlign = TextAlign.Center,
            )
            if (isTv) {
                Row(modifier = Modifier.fillMaxWidth()) {
                    SecondButton(
                        text = stringResource(R.string.support_disconnect_warning_dismiss_button_label),
                        modifier = Modifier.weight(1f),
                        onClick = onDismiss,
                    )
                    Spacer(modifier = Modifier.width(8.dp))
                    AccentButton(
                        text = stringResource(R.string.support_disconnect_warning_confirm_button_label),
                        modifier = Modifier.weight(1f),
                        onClick = onConfirm,
                    )
                }
            } else {
                AccentButton(
                    text = stringResource(R.string.support_disconnect_warning_confirm_button_label),
                    modifier = Modifier.fillMaxWidth(),
                    onClick = onConfirm,
                )
                ThirdButton(
                    text = stringResource(R.string.support_disconnect_warning_dismiss_button_label),
                    modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
                    onClick = onDismiss,
                )
            }
        }
    }
}
