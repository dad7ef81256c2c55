/*
 * Re-runs either MathKt.UpdateRequiredScreen or HeaderKt.TgChannelDialog with a captured text,
 * modifier and callback. The two constructors differ only in parameter order, and that order sets
 * classId.
 */
package online.calsarex.client.android

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Modifier
import kotlin.math.MathKt
import online.calsarex.client.android.uikit.view.HeaderKt

/** Recomposes the update-required screen (classId 0) or the Telegram channel dialog. */
public final class UpdateDialogLambda : Function2<Any?, Any?, Any?> {
    val classId: Int
    val text: String
    val modifier: Modifier
    val function: () -> Unit

    /**
     * Modifier before callback selects classId 1. The Int is not used.
     */
    public constructor(text: String, modifier: Modifier, function: () -> Unit, ignored: Int) {
        this.classId = 1
        this.text = text
        this.modifier = modifier
        this.function = function
    }

    /**
     * p2 is never read. Both branches pass fresh flags from Updater.updateChangedFlags, with
     * different arguments.
     */
    public override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        when (classId) {
            0 -> {
                MathKt.UpdateRequiredScreen(Updater.updateChangedFlags(1), composer, modifier, text, function)
                return Unit
            }
            else -> {
                HeaderKt.TgChannelDialog(Updater.updateChangedFlags(49), composer, modifier, text, function)
                return Unit
            }
        }
    }

    /**
     * Callback before modifier selects classId 0, the update-required screen.
     */
    public constructor(text: String, function: () -> Unit, modifier: Modifier, ignored: Int) {
        this.classId = 0
        this.text = text
        this.function = function
        this.modifier = modifier
    }
}
