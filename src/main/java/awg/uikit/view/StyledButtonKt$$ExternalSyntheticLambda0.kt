/*
 * Holds the captured arguments of one styled-button call and, when Compose invokes it with a
 * composer in p1, calls that button again so its scope can recompose. Each constructor fixes
 * classId, and invoke switches on it to choose the button function and its argument order. The
 * captured modifier, text, enabled and onClick pass through unchanged, and only the flags are
 * rewritten before each call.
 */
package awg.uikit.view

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import io.ktor.http.QueryKt
import online.calsarex.client.android.uikit.view.HeaderKt

// Restart lambdas for the styled buttons; classId picks the button to recompose.
class `StyledButtonKt$$ExternalSyntheticLambda0` : Function2<Any?, Any?, Any?> {
    /**
     * Set by the constructor. The first three constructors fix it at 4, 3 and 2, and the last
     * takes it from its caller. Any value other than 0 to 3 falls to the else branch.
     */
    @JvmField val classId: Int
    @JvmField val modifier: Modifier
    @JvmField val text: String
    @JvmField val enabled: Boolean
    @JvmField val onClick: Function0<*>
    // Changed flags, or the defaults mask for classId 3
    @JvmField val flags: Int

    constructor(modifier: Modifier, text: String, enabled: Boolean, onClick: Function0<*>, changed: Int) {
        this.classId = 4
        this.modifier = modifier
        this.text = text
        this.enabled = enabled
        this.onClick = onClick
        this.flags = changed
    }

    /**
     * Keeps defaults in flags and drops changed, so branch 3 builds its changed argument from the
     * constant 1 instead.
     */
    constructor(modifier: Modifier, text: String, enabled: Boolean, onClick: Function0<*>, changed: Int, defaults: Int) {
        this.classId = 3
        this.modifier = modifier
        this.text = text
        this.enabled = enabled
        this.onClick = onClick
        this.flags = defaults
    }

    constructor(text: String, modifier: Modifier, enabled: Boolean, onClick: Function0<*>, changed: Int) {
        this.classId = 2
        this.text = text
        this.modifier = modifier
        this.enabled = enabled
        this.onClick = onClick
        this.flags = changed
    }

    constructor(text: String, enabled: Boolean, modifier: Modifier, onClick: Function0<*>, changed: Int, classId: Int) {
        this.classId = classId
        this.text = text
        this.enabled = enabled
        this.modifier = modifier
        this.onClick = onClick
        this.flags = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                // OR-ing 1 into the captured flags sets the low bit, which Compose's changed-flag
                // scheme reads as a forced run, so the button is drawn again instead of skipped.
                // For example, flags 6 become 7 before updateChangedFlags.
                QueryKt.TertiaryButton(Updater.updateChangedFlags(flags or 1), composer, modifier, text, onClick, enabled)
                return Unit
            }
            1 -> {
                val composer2 = p1 as GapComposer
                QueryKt.AccentButton(Updater.updateChangedFlags(flags or 1), composer2, modifier, text, onClick, enabled)
                return Unit
            }
            2 -> {
                val composer3 = p1 as GapComposer
                HeaderKt.VPNekoThirdButton(Updater.updateChangedFlags(flags or 1), composer3, modifier, text, onClick, enabled)
                return Unit
            }
            3 -> {
                val composer4 = p1 as GapComposer
                val iUpdateChangedFlags4 = Updater.updateChangedFlags(1)
                HeaderKt.NaruzhuAccentButton(modifier, text, enabled, onClick, composer4, iUpdateChangedFlags4, flags)
                return Unit
            }
            else -> {
                val composer5 = p1 as GapComposer
                HeaderKt.NaruzhuSecondButton(Updater.updateChangedFlags(flags or 1), composer5, modifier, text, onClick, enabled)
                return Unit
            }
        }
    }
}
