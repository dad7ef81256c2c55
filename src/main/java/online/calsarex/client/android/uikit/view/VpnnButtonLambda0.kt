/*
 * Two restart callbacks. Each one stores the arguments of a button call, and when Compose invokes
 * it with a composer, it calls the same button function again with those arguments. Bit 0 of the
 * stored changed flags is set before Updater.updateChangedFlags runs. The defaults mask is passed
 * through unchanged.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.jvm.functions.Function2

/** Повторный вызов `NaruzhuThirdButton` с обновлёнными флагами изменений. */
class VpnnButtonLambda0(
    val modifier: Modifier,
    val text: String,
    val enabled: Boolean,
    val loading: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * The argument order follows NaruzhuThirdButton's parameter order, not the constructor's.
     * Flags, defaults and composer come first, and onClick comes before enabled. The flags come
     * only from the stored changed field, not from p2.
     */
    override fun invoke(p1: GapComposer, p2: Int) = NaruzhuThirdButton(
        Updater.updateChangedFlags(changed or 1),
        defaults,
        p1,
        modifier,
        text,
        onClick,
        enabled,
        loading,
    )
}

/** Повторный вызов `NazarlinkAccentButton` с обновлёнными флагами изменений. */
class VpnnButtonLambda1(
    val text: String,
    val modifier: Modifier,
    val enabled: Boolean,
    val loading: Boolean,
    val onClick: () -> Unit,
    val changed: Int,
    val defaults: Int,
) : Function2<GapComposer, Int, Unit> {
    /**
     * Same shape as the callback above, for NazarlinkAccentButton. The constructor takes text
     * before modifier, but the call passes modifier first.
     */
    override fun invoke(p1: GapComposer, p2: Int) = NazarlinkAccentButton(
        Updater.updateChangedFlags(changed or 1),
        defaults,
        p1,
        modifier,
        text,
        onClick,
        enabled,
        loading,
    )
}
