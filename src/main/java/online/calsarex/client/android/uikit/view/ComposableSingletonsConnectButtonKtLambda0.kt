/*
 * Supplies three fixed Compose content blocks for the connection dialog's buttons, chosen by the
 * classId given at construction: 0 draws the go-to-settings label, 1 draws an 8-unit-high Spacer,
 * and any other value draws the close label. Each block casts its arguments to a ComposerImpl and
 * an Int of change flags, and skips itself when the composer is skipping and the flags show
 * nothing changed.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height_3ABfNKs
import androidx.compose.material3.Text__4IGK_g
import androidx.compose.runtime.ComposerImpl
import androidx.compose.ui.Modifier
import io.ktor.util.stringResource
import online.calsarex.client.android.R

class ComposableSingletonsConnectButtonKtLambda0(private val classId: Int) : (Any?, Any?, Any?) -> Unit {
    override operator fun invoke(scope: Any?, composer: Any?, changed: Any?) {
        when (classId) {
            0 -> {
                val impl = composer as ComposerImpl
                val intValue = changed as Int
                // Пропускаем, если параметры не изменились
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    Text__4IGK_g(
                        stringResource(R.string.connection_dialog_button_to_settings, impl),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070
                    )
                }
            }
            1 -> {
                val impl = composer as ComposerImpl
                val intValue = changed as Int
                // For example, changed 16 gives 16 and 0x11 = 16, so the block is skipped if the
                // composer is skipping, while changed 17 gives 17 and the spacer is drawn again.
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    Spacer(impl, height_3ABfNKs(Modifier, 8f))
                }
            }
            else -> {
                val impl = composer as ComposerImpl
                val intValue = changed as Int
                if ((intValue and 0x11) == 16 && impl.skipping) {
                    impl.skipToGroupEnd()
                } else {
                    Text__4IGK_g(
                        stringResource(R.string.connection_dialog_button_close, impl),
                        null, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, impl, 0, 0, 131070
                    )
                }
            }
        }
    }
}
