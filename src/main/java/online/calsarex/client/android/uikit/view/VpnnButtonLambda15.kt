/*
 * Restart callback for VpnnButton_mpcFF_s, which takes its change flags in two Int words. Both
 * words are stored and passed again along with the button's colors, state and optional elevation.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function2

/** Повторный вызов `VpnnButton` с обновлёнными флагами изменений. */
class VpnnButtonLambda15(
    val text: String,
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val disabledColor: Long,
    val modifier: Modifier,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val loading: Boolean,
    val elevation: Dp?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * Only the first word, changed, gets bit 0 set. changed1 goes through
     * Updater.updateChangedFlags as it is, and defaults is passed unchanged. Example: changed =
     * 0x10 becomes 0x11 before the update.
     */
    override fun invoke(p1: GapComposer, p2: Int) = VpnnButton_mpcFF_s(
        text,
        containerColor,
        contentColor,
        borderColor,
        disabledColor,
        modifier,
        onClick,
        enabled,
        loading,
        elevation,
        p1,
        Updater.updateChangedFlags(changed or 1),
        Updater.updateChangedFlags(changed1),
        defaults,
    )
}
