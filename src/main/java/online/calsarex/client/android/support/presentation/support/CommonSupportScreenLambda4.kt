/*
 * Builds a vertically scrolling column padded by p1. It fills the column with a loading
 * placeholder while state.isLoading is true, and otherwise with SupportMainBlock plus the contact
 * buttons unless showMainOnly is true. The flags in p3 are first completed with whether the
 * padding changed, and then decide whether the body runs or is skipped. The column node is emitted
 * by hand: it is created or reused, given its measure policy, locals, key hash and modifier before
 * its children, and closed by end(true).
 */
package online.calsarex.client.android.support.presentation.support

import androidx.compose.foundation.ImageKt
import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.ui.AbsoluteAlignment
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.node.ComposeUiNode
import org.koin.java.KoinJavaComponent
import vpn.demo.presentation.DemoScreenLambda0

internal class CommonSupportScreenLambda4(
    private val onChatClick: () -> Any?,
    private val onAction: (Any?) -> Any?,
    private val state: CommonSupportScreenState,
    private val showMainOnly: Boolean
) : (Any?, Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val paddingValues = p1 as PaddingValues
        val composer = p2 as GapComposer
        var intValue = p3 as Int
        // When bits 2 and 4 say nothing about the padding, the composer is asked and the flags
        // gain 4 if it changed or 2 if not. Example: p3 = 16 with unchanged padding gives 18, and
        // 18 and 0x13 is 18, so the composer is told nothing changed and may skip. p3 = 0 gives 2,
        // which is not 18, so the body is told to run.
        if ((intValue and 6) == 0) {
            intValue = intValue or if (composer.changed(paddingValues)) 4 else 2
        }
        if (composer.shouldExecute(intValue and 1, (intValue and 0x13) != 18)) {
            // The scroll state is remembered, so the scroll position survives recompositions.
            val scrollState = ImageKt.rememberScrollState(composer)
            val modifier = ImageKt.`verticalScroll$default`(OffsetKt.padding(Modifier, paddingValues), scrollState)
            val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Top, Alignment.Start, composer, 0)
            val keyHash = composer.compositeKeyHashCode.hashCode()
            val localMap = composer.currentCompositionLocalScope()
            val materialized = AbsoluteAlignment.materializeModifier(composer, modifier)
            val constructor = ComposeUiNode.Constructor
            // Emits the column layout node
            composer.startReusableNode()
            // On first composition a new layout node is created; on recomposition the existing
            // node at this position is reused.
            if (composer.inserting) {
                composer.createNode(constructor)
            } else {
                composer.useNode()
            }
            Updater.set_impl(composer, measurePolicy, ComposeUiNode.SetMeasurePolicy)
            Updater.set_impl(composer, localMap, ComposeUiNode.SetResolvedCompositionLocals)
            Updater.set_impl(composer, keyHash, ComposeUiNode.SetCompositeKeyHash)
            Updater.reconcile_impl(composer, ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
            Updater.set_impl(composer, materialized, ComposeUiNode.SetModifier)
            // Each branch opens a replace group with its own key and closes it with end(false), so
            // switching between loading and content replaces the subtree.
            if (state.isLoading) {
                composer.startReplaceGroup(-1248324175)
                KoinJavaComponent.LoadingPlaceholder(0, composer)
                composer.end(false)
            } else {
                composer.startReplaceGroup(-1248244164)
                if (showMainOnly) {
                    composer.startReplaceGroup(-1248231578)
                    KoinJavaComponent.SupportMainBlock(state, composer, 0)
                    composer.end(false)
                } else {
                    composer.startReplaceGroup(-1248144654)
                    KoinJavaComponent.SupportMainBlock(state, composer, 0)
                    val buttonsModifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(Modifier, 1.0f), 16.0f, 4.0f)
                    val changed = composer.changed(onAction) or composer.changedInstance(state)
                    var emailClick = composer.rememberedValue()
                    if (changed || emailClick === Composer.Empty) {
                        emailClick = CommonSupportScreenLambda6(onAction, state, 0)
                        composer.updateRememberedValue(emailClick)
                    }
                    val onEmailClick = emailClick as Function0<*>
                    val actionChanged = composer.changed(onAction)
                    // This second read takes the slot after the email callback's, so both reads
                    // must keep this order.
                    var contactClick = composer.rememberedValue()
                    if (actionChanged || contactClick === Composer.Empty) {
                        contactClick = DemoScreenLambda0(16, onAction)
                        composer.updateRememberedValue(contactClick)
                    }
                    val onContactClick = contactClick as Function0<*>
                    KoinJavaComponent.SupportContactButtons(buttonsModifier, onChatClick, onEmailClick, onContactClick, composer, 6)
                    composer.end(false)
                }
                composer.end(false)
            }
            // Closes the node group opened by startReusableNode; true marks the end of a node
            // rather than a plain group.
            composer.end(true)
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
