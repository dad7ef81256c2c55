/*
 * Builds the TV support screen from a CommonSupportScreenState and reports user choices as
 * SupportAction values through one callback. CommonTVSupportScreen hands both to
 * SupportScreenContent, which draws the Scaffold: a header whose back sends BackAction, a bottom
 * button that sends OpenQRCode, and a body chosen by TvSupportMainBlock. When the state's
 * isSupportDialogVisible flag is set, SupportDialog is composed as well, built from the state's
 * contact fields. The screen only reads state and emits actions, so whatever changes the state
 * must come back in through a new state value.
 */
package online.calsarex.client.android.support.presentation.support

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import online.calsarex.client.android.R
import online.calsarex.client.android.support.SupportAction
import online.calsarex.client.android.uikit.view.AccentButton
import online.calsarex.client.android.uikit.view.Header
import vpn.uikit.view.SupportDialog

/*
 * The support composables that stood in org/koin/mp/KoinPlatformTools_jvm.kt next to the TV quick
 * login screen (which went to login/QuickLoginScreen.kt). The TV blocks below carry a Tv prefix so
 * they don't clash with the phone ones of CommonSupportScreen.kt (same package); the TV copy of
 * LoadingPlaceholder, the same as the phone one, was dropped.
 */

@Composable
private fun TvCodeMainBlock(code: String) {
    // Layout matches TvDebugInfoBlock: bold title, dimmed message, then the value.
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.request_support_code_flow_code_tv_title),
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold
            )
        )
        // The 0.7 alpha dims the message below the full-strength title.
        Text(
            stringResource(R.string.request_support_code_flow_code_tv_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
            )
        )
        // Only this text is full-width and centred, at 54 sp, well above the bodyMedium size of
        // the lines above.
        Text(
            text = code,
            modifier = Modifier
                .fillMaxWidth()
                .padding(vertical = 20.dp),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = 54.sp,
            )
        )
    }
}

@Composable
private fun TvDebugInfoBlock(debugData: String) {
    Column(
        modifier = Modifier
            .padding(horizontal = 16.dp, vertical = 18.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            stringResource(R.string.request_support_debug_info_flow_code_message),
            modifier = Modifier.padding(bottom = 8.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold
            )
        )
        Text(
            stringResource(R.string.request_support_debug_info_flow_button_message),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground.copy(alpha = 0.7f)
            )
        )
        // Unlike the code, the debug text keeps start alignment and normal size, so long values
        // wrap from the left.
        Text(
            text = debugData,
            modifier = Modifier.padding(vertical = 20.dp),
            style = MaterialTheme.typography.bodyMedium.copy(
                color = MaterialTheme.colorScheme.onBackground,
                fontWeight = FontWeight.Bold
            )
        )
    }
}

@Composable
private fun TvSupportMainBlock(state: CommonSupportScreenState) {
    // The code wins over debug data. If both are set, only the code block shows. If neither is
    // set, the body stays empty, leaving only the header and bottom button.
    when {
        state.code != null -> {
            // The smart cast of state.code to a non-null String compiles only because it is a
            // stable val.
            TvCodeMainBlock(state.code)
        }

        state.debugData != null -> {
            TvDebugInfoBlock(state.debugData)
        }

        else -> {}
    }
}

@Composable
private fun SupportScreenContent(state: CommonSupportScreenState, onEvent: (SupportAction) -> Unit) {
    // The dialog is composed alongside the Scaffold, not instead of it, so the screen stays
    // underneath.
    if (state.isSupportDialogVisible) {
        val bot = state.bot
        val deviceId = state.deviceId
        val supportEmail = state.supportEmail
        val supportEmailUri = state.supportEmailUri
        val chatwoot = state.chatwoot
        // Chatwoot link with its payload appended as the query string
        val chatwootUrl = "$chatwoot?${state.chatwootPayload}"
        // The trailing lambda sends the same BackAction as the header, so closing the dialog and
        // leaving the screen reach the caller identically.
        SupportDialog(bot, deviceId, supportEmail, supportEmailUri, chatwoot, chatwootUrl) {
            onEvent(SupportAction.BackAction)
        }
    }
    Scaffold(
        topBar = {
            Header(onBack = { onEvent(SupportAction.BackAction) })
        },
        bottomBar = {
            AccentButton(
                stringResource(R.string.request_support_contact_button),
                modifier = Modifier.fillMaxWidth().padding(16.dp)
            ) {
                // This button does not open the dialog directly; whatever handles OpenQRCode must
                // set isSupportDialogVisible in a new state.
                onEvent(SupportAction.OpenQRCode)
            }
        },
        containerColor = MaterialTheme.colorScheme.background,
    ) { padding ->
        Box(modifier = Modifier.padding(padding)) {
            // The Scaffold's padding keeps the body clear of the header and bottom button.
            TvSupportMainBlock(state)
        }
    }
}

/**
 * Other code reaches this file only through this internal entry; its onAction becomes onEvent
 * inside.
 */
@Composable
internal fun CommonTVSupportScreen(state: CommonSupportScreenState, onAction: (SupportAction) -> Unit) {
    SupportScreenContent(state, onAction)
}
