/*
 * Restart callback that repeats NazarlinkSecondButton_oC9nPe0 with its stored arguments. It takes
 * a required composable content lambda where the other buttons take a loading flag.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

/** Повторный вызов `NazarlinkSecondButton` с обновлёнными флагами изменений. */
class VpnnButtonLambda9(
    val text: String,
    val color: Long,
    val modifier: Modifier,
    val enabled: Boolean,
    val content: Function2<GapComposer, Int, Unit>,
    val onClick: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * Bit 0 is set on changed before the update, and defaults is passed through as stored.
     */
    override fun invoke(p1: GapComposer, p2: Int) = NazarlinkSecondButton_oC9nPe0(
        text,
        color,
        modifier,
        enabled,
        content,
        onClick,
        p1,
        Updater.updateChangedFlags(changed or 1),
        defaults,
    )
}
