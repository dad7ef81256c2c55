/*
 * Composable row content for a button, with the variant fixed by classId. Variant 0 and every
 * other value except 1 show text centered in the current LocalTextStyle. Variant 1 emits a Row
 * layout node that holds a copy icon and bodyMedium text, both in onBackground. Each branch checks
 * the incoming flags with shouldExecute and calls skipToGroupEnd when it does not run, so every
 * group a branch starts must be ended on that same path.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScopeInstance
import androidx.compose.foundation.layout.VerticalAlignElement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon_ww6aTOc_2
import androidx.compose.material3.LocalColorScheme
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.LocalTypography
import androidx.compose.material3.Text_Nvy7gAk
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import kotlin.jvm.functions.Function3
import online.calsarex.client.android.R

/** Содержимое строки кнопки; `classId` выбирает вариант разметки. */
class VpnnButtonLambda14(
    val text: String,
    val classId: Int,
) : Function3<RowScopeInstance, GapComposer, Int, Unit> {
    /**
     * p1 is the row scope, p2 the composer and p3 the caller's change flags.
     */
    override fun invoke(p1: RowScopeInstance, p2: GapComposer, p3: Int) {
        when (classId) {
            0 -> {
                // Bits 0x6 describe p1. When the caller left them clear, the composer is asked
                // whether p1 changed, and the code sets 0x4 if it did or 0x2 if it is the same.
                var changed = p3
                if (changed and 0x6 == 0) {
                    changed = changed or if (p2.changed(p1)) {
                        0x4
                    } else {
                        0x2
                    }
                }
                // Example: p3 = 0x10 with p1 unchanged gives 0x12, so the second argument is false
                // and the body runs only if bit 0 is set. With p3 = 0 the value is 0x2, which
                // differs from 0x12, so the body runs.
                if (p2.shouldExecute(changed and 0x1, changed and 0x13 != 0x12)) {
                    p2.startReplaceGroup(1281267009)
                    val align = TextAlign.Center
                    // The LocalTextStyle read sits in its own replace group, nested inside the
                    // outer group and closed before Text is called.
                    p2.startReplaceGroup(1281508437)
                    val style: TextStyle = p2.consume(LocalTextStyle)
                    p2.end(false)
                    // Only text, center alignment and the style read above differ from the zero
                    // and null values passed.
                    Text_Nvy7gAk(
                        text, null, 0L, 0L, null, 0L, align, 0L, 0, false, 0, 0, style, p2, 0, 0, 130046,
                    )
                    p2.end(false)
                } else {
                    p2.skipToGroupEnd()
                }
            }

            // This variant never reads p1, so it makes no p1 check and compares the flags under
            // mask 0x11 against 0x10 instead.
            1 -> {
                // Строка: иконка копирования и текст, выровненные по центру по вертикали
                if (p2.shouldExecute(p3 and 0x1, p3 and 0x11 != 0x10)) {
                    // The Row lays out children from the start with top alignment. Each child
                    // below overrides this with its own vertical center element.
                    val policy = rowMeasurePolicy(Arrangement.Start, Alignment.Top, p2, 0)
                    val hashCode = p2.compositeKeyHashCode.hashCode()
                    val map = p2.currentCompositionLocalScope()
                    val modifier = AbsoluteAlignment.materializeModifier(p2, Modifier)
                    val constructor = ComposeUiNode.Constructor
                    // The node is created while inserting and reused otherwise. Its measure
                    // policy, composition locals, key hash and modifier are written before the
                    // children are composed into it.
                    p2.startReusableNode()
                    if (p2.inserting) {
                        p2.createNode(constructor)
                    } else {
                        p2.useNode()
                    }
                    Updater.set_impl(p2, policy, ComposeUiNode.SetMeasurePolicy)
                    Updater.set_impl(p2, map, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater.set_impl(p2, hashCode, ComposeUiNode.SetCompositeKeyHash)
                    Updater.reconcile_impl(p2, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater.set_impl(p2, modifier, ComposeUiNode.SetModifier)
                    val vector = vectorResource(R.drawable.ic_copy_button, p2)
                    val onBackground = p2.consume(LocalColorScheme).onBackground
                    // 6 dp of padding on each side of a 12 dp icon gives a 24 dp slot.
                    val iconModifier = Modifier.padding(6.dp).size(12.dp)
                    val vertical = Alignment.CenterVertically
                    Icon_ww6aTOc_2(
                        vector, null, iconModifier.then(VerticalAlignElement(vertical)), onBackground, p2, 48, 0,
                    )
                    // The text color comes from the color scheme's onBackground, the same value
                    // used for the icon tint.
                    val style = p2.consume(LocalTypography).bodyMedium.copy(
                        color = p2.consume(LocalColorScheme).onBackground,
                    )
                    val element = VerticalAlignElement(vertical)
                    Text_Nvy7gAk(
                        text, element, 0L, 0L, null, 0L, null, 0L, 0, false, 0, 0, style, p2, 0, 0, 131068,
                    )
                    // Passing true closes the node opened by startReusableNode.
                    p2.end(true)
                } else {
                    p2.skipToGroupEnd()
                }
            }

            else -> {
                // Same as variant 0, except that LocalTextStyle is read directly inside group
                // 1781081453, with no nested group.
                var changed = p3
                if (changed and 0x6 == 0) {
                    changed = changed or if (p2.changed(p1)) {
                        0x4
                    } else {
                        0x2
                    }
                }
                if (p2.shouldExecute(changed and 0x1, changed and 0x13 != 0x12)) {
                    p2.startReplaceGroup(1781081453)
                    val align = TextAlign.Center
                    val style: TextStyle = p2.consume(LocalTextStyle)
                    Text_Nvy7gAk(
                        text, null, 0L, 0L, null, 0L, align, 0L, 0, false, 0, 0, style, p2, 0, 0, 130046,
                    )
                    p2.end(false)
                } else {
                    p2.skipToGroupEnd()
                }
            }
        }
    }
}
