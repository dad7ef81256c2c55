/*
 * Restart callback that repeats a TransparentButton_zQL3uoY call. Its color is a nullable Color
 * rather than the Long that its sibling buttons take.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import kotlin.jvm.functions.Function2

/** Повторный вызов `TransparentButton` с обновлёнными флагами изменений. */
class VpnnButtonLambda4(
    val text: String,
    val color: Color?,
    val modifier: Modifier,
    val enabled: Boolean,
    val loading: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * The nullable color is passed through as it is. The flags get bit 0 set before the update,
     * and defaults follows them.
     */
    override fun invoke(p1: GapComposer, p2: Int) = TransparentButton_zQL3uoY(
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
