/*
 * Restart callback that repeats a ThirdButton_oC9nPe0 call with its stored text, color, modifier,
 * state flags and click handler.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

/** Повторный вызов `ThirdButton` с обновлёнными флагами изменений. */
class VpnnButtonLambda12(
    val text: String,
    val color: Long,
    val modifier: Modifier,
    val enabled: Boolean,
    val loading: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * The composer, the updated flags with bit 0 set and the unchanged defaults mask follow the
     * six stored values, in that order.
     */
    override fun invoke(p1: GapComposer, p2: Int) = ThirdButton_oC9nPe0(
        text,
        color,
        modifier,
        enabled,
        loading,
        onClick,
        p1,
        Updater.updateChangedFlags(changed or 1),
        defaults,
    )
}
