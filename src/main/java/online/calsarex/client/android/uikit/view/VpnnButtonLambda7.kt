/*
 * Restart callback for BaseButton_KwVzauk that stores its full argument set: four colors,
 * modifier, click handler, state, paddings, optional corner radius, background and shadow colors,
 * and optional composable content. The flags take two words plus a defaults mask.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function2

/** Повторный вызов `BaseButton` с обновлёнными флагами изменений. */
class VpnnButtonLambda7(
    val text: String,
    val containerColor: Long,
    val contentColor: Long,
    val borderColor: Long,
    val disabledColor: Long,
    val modifier: Modifier,
    val onClick: () -> Unit,
    val enabled: Boolean,
    val loading: Boolean,
    val horizontalPadding: Float,
    val verticalPadding: Float,
    val cornerRadius: Dp?,
    val backgroundColor: Long,
    val shadowColor: Long,
    val content: Function2<GapComposer, Int, Unit>?,
    val changed: Int,
    val changed1: Int,
    val defaults: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * The argument order matches the constructor's, with the composer inserted after content. Only
     * changed gets bit 0 set, and changed1 is updated without it. A null content is passed as
     * null.
     */
    override fun invoke(p1: GapComposer, p2: Int) = BaseButton_KwVzauk(
        text,
        containerColor,
        contentColor,
        borderColor,
        disabledColor,
        modifier,
        onClick,
        enabled,
        loading,
        horizontalPadding,
        verticalPadding,
        cornerRadius,
        backgroundColor,
        shadowColor,
        content,
        p1,
        Updater.updateChangedFlags(changed or 1),
        Updater.updateChangedFlags(changed1),
        defaults,
    )
}
