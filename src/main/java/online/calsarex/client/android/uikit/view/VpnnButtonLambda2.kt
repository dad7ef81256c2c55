/*
 * One restart callback shared by two buttons with the same parameter list. classId is fixed when
 * the object is built and selects which button is called again with the stored arguments.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import kotlin.jvm.functions.Function2

/** Повторный вызов `SecondButton` (classId 0) или `AccentButton` с обновлёнными флагами изменений. */
class VpnnButtonLambda2(
    val text: String,
    val color: Long,
    val modifier: Modifier,
    val enabled: Boolean,
    val loading: Boolean,
    val elevation: Dp?,
    val onClick: () -> Unit,
    val changed: Int,
    val defaults: Int,
    val classId: Int,
) : Function2<GapComposer, Int, Unit> {
    override fun invoke(p1: GapComposer, p2: Int) {
        // Only classId 0 selects SecondButton_H8ZnsUI. Every other value, negative ones included,
        // goes to AccentButton_H8ZnsUI.
        when (classId) {
            0 -> {
                // Both branches pass the same arguments in the same order: the seven stored
                // values, then the composer, then the flags with bit 0 set, then defaults.
                SecondButton_H8ZnsUI(
                    text,
                    color,
                    modifier,
                    enabled,
                    loading,
                    elevation,
                    onClick,
                    p1,
                    Updater.updateChangedFlags(changed or 1),
                    defaults,
                )
            }
            else -> {
                AccentButton_H8ZnsUI(
                    text,
                    color,
                    modifier,
                    enabled,
                    loading,
                    elevation,
                    onClick,
                    p1,
                    Updater.updateChangedFlags(changed or 1),
                    defaults,
                )
            }
        }
    }
}
