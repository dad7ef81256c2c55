/*
 * Restart callback for TertiaryButton_H8ZnsUI. It stores the last call's arguments and passes them
 * again into the given composer, with bit 0 of changed set before Updater.updateChangedFlags.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function2

/** Повторный вызов `TertiaryButton` с обновлёнными флагами изменений. */
class VpnnButtonLambda10(
    val text: String,
    val color: Long,
    val modifier: Modifier,
    val enabled: Boolean,
    val loading: Boolean,
    val elevation: Dp?,
    val onClick: () -> Unit,
    val changed: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * Unlike most of its siblings, this callback passes no defaults mask, and the composer and
     * flags go last.
     */
    override fun invoke(p1: GapComposer, p2: Int) = TertiaryButton_H8ZnsUI(
        text,
        color,
        modifier,
        enabled,
        loading,
        elevation,
        onClick,
        p1,
        Updater.updateChangedFlags(changed or 1),
    )
}
