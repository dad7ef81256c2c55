/*
 * Supplies the content of the update-available dialog, or re-runs that dialog with captured
 * arguments, chosen by classId. The three-argument constructor sets classId 0, whose invoke lays
 * out a rounded card with the message, an update button and a later button. The four-argument
 * constructor sets classId 1, whose invoke calls MathKt.UpdateAvailableDialog with the same text
 * and callbacks. Text and callbacks are vals, fixed at construction.
 */
package online.calsarex.client.android

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.foundation.shape.RoundedCornerShapeKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.ColorSchemeKt
import androidx.compose.material3.TextKt
import androidx.compose.material3.Typography
import androidx.compose.material3.TypographyKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.style.TextAlign
import kotlin.io.CloseableKt
import kotlin.math.MathKt
import online.calsarex.client.android.uikit.view.HeaderKt

/** Update-available dialog content (classId 0) or its recomposition. */
public final class UpdateButtonsLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set to 0 by the three-argument constructor and to 1 by the one with the extra Int. No other
     * value is ever assigned.
     */
    val classId: Int
    val text: String
    val onUpdate: () -> Unit
    val onLater: () -> Unit

    public constructor(text: String, onUpdate: () -> Unit, onLater: () -> Unit) {
        this.classId = 0
        this.text = text
        this.onUpdate = onUpdate
        this.onLater = onLater
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // p2 = 2 gives a masked value of 2, so shouldExecute may skip. Any other value in
                // the low two bits makes the second argument true.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    val colorSchemeLocal = ColorSchemeKt.LocalColorScheme
                    val background = (composer.consume(colorSchemeLocal) as ColorScheme).background
                    // The background with 16 rounded corners is applied before fillMaxWidth and
                    // padding, so the 24 horizontal and 32 vertical padding falls inside the
                    // rounded card.
                    val shape = RoundedCornerShapeKt.RoundedCornerShape_0680j_4(16.0f)
                    val companion = Modifier.Companion
                    val modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(ImageKt.background_bw27NRU(companion,
                            background, shape), 1.0f), 24.0f, 32.0f)
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top,
                            Alignment.Companion.Start, composer, 0)
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalScope()
                    val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
                    val constructor = ComposeUiNode.Companion.Constructor
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(constructor)
                    } else {
                        composer.useNode()
                    }
                    Updater.set_impl(composer, measurePolicy, ComposeUiNode.Companion.SetMeasurePolicy)
                    Updater.set_impl(composer, localMap, ComposeUiNode.Companion.SetResolvedCompositionLocals)
                    Updater.set_impl(composer, keyHash, ComposeUiNode.Companion.SetCompositeKeyHash)
                    Updater.reconcile_impl(composer, ComposeUiNode.Companion.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(composer, materialized, ComposeUiNode.Companion.SetModifier)
                    val headlineSmall = (composer.consume(TypographyKt.LocalTypography) as Typography).headlineSmall
                    val onBackground = (composer.consume(colorSchemeLocal) as ColorScheme).onBackground
                    // The message spans the full width with 24 below it, before the update button.
                    val textModifier = OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f),
                            0.0f, 0.0f, 0.0f, 24.0f, 7)
                    val align = TextAlign(3)
                    TextKt.Text_Nvy7gAk(text, textModifier, onBackground, 0L, null, 0L, align, 0L, 0, false, 0, 0,
                            headlineSmall, composer, 48, 0, 130040)
                    HeaderKt.AccentButton_H8ZnsUI(CloseableKt.stringResource(R.string.app_update_button_label,
                            composer), 0L, SizeKt.fillMaxWidth(companion, 1.0f), false, false, null, onUpdate,
                            composer, 384, 122)
                    // The later button spans the full width with 12 above it and calls onLater.
                    HeaderKt.ThirdButton_oC9nPe0(CloseableKt.stringResource(R.string.app_update_later_button_label,
                            composer), 0L,
                            OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 12.0f,
                            0.0f, 0.0f, 13), false, false, onLater, composer, 384, 58)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // classId 1 re-runs the whole dialog with the stored text and callbacks, using
                // flags from Updater.updateChangedFlags and ignoring p2.
                val composer = p1 as GapComposer
                val updateChangedFlags = Updater.updateChangedFlags(1)
                MathKt.UpdateAvailableDialog(text, onUpdate, onLater, composer, updateChangedFlags)
                return Unit
            }
        }
    }

    /**
     * The Int only selects this constructor; its value is not stored.
     */
    public constructor(text: String, onUpdate: () -> Unit, onLater: () -> Unit, ignored: Int) {
        this.classId = 1
        this.text = text
        this.onUpdate = onUpdate
        this.onLater = onLater
    }
}
