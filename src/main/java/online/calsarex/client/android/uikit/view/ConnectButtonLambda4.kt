/*
 * Calls VpnnConnectButton again with the arguments it first received, which lets Compose restart
 * that button's scope on its own; the composer passed to invoke is the only new input.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import online.calsarex.client.android.main.presentation.base.ConnectionState

class ConnectButtonLambda4(
    val modifier: Modifier,
    val hasText: Boolean,
    val connectionState: ConnectionState,
    val textRes: Int,
    val text: String,
    val timerSeconds: Int,
    val onClick: () -> Unit,
    val changed: Int,
    val defaultFlags: Int
) : Function2<Any?, Any?, Unit> {
    override fun invoke(composerObject: Any?,
                        integer: Any?) {
        val composer = composerObject as GapComposer
        // Setting bit 1 forces the restarted call to recompose instead of skipping, and the result
        // goes through Updater.updateChangedFlags before it is passed on.
        VpnnConnectButton(
            modifier = modifier,
            hasText = hasText,
            connectionState = connectionState,
            textRes = textRes,
            text = text,
            timerSeconds = timerSeconds,
            onClick = onClick,
            composer = composer,
            changed = Updater.updateChangedFlags(changed or 1),
            defaultFlags = defaultFlags
        )
    }
}
