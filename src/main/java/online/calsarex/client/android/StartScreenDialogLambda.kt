/*
 * Packs five small composables behind one Function2 whose classId picks which one runs: an update
 * message with its button, a payment button, the protocol selector, an FAQ item and a disconnect
 * warning. Each instance stores one value, one Boolean and one callback whose types depend on
 * classId, and invoke casts them back. A mismatched combination therefore fails with
 * ClassCastException when invoked, not when built. Only classId 0 lays out content itself; the
 * others pass the stored arguments on to another composable.
 */
package online.calsarex.client.android

import androidx.compose.foundation.layout.ColumnKt
import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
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
import awg.share.data_store.models.ProtocolMode
import kotlin.io.CloseableKt
import online.calsarex.client.android.payment.presentation.QrScreenKt
import online.calsarex.client.android.profile.presentation.CommonProfileScreenKt
import online.calsarex.client.android.support.presentation.faq.CommonFaqScreenState
import online.calsarex.client.android.support.presentation.warning.SupportDisconnectWarningBottomSheetKt
import online.calsarex.client.android.uikit.view.HeaderKt
import vpn.uikit.view.TariffSwitcherKt

/** Composable lambdas taking a value, a flag and a callback, selected by [classId]. */
@Suppress("UNCHECKED_CAST")
public final class StartScreenDialogLambda : Function2<Any?, Any?, Any?> {
    /**
     * Set by the constructor: 0 from the message constructor, 4 from the two-callback one, and any
     * value from the general one.
     */
    val classId: Int
    val value: Any?
    val flag: Boolean
    /**
     * Stored as Function<*> and cast to the arity each branch needs. For classId 4 this is the
     * first callback, and value holds the second.
     */
    val function: Function<*>

    public constructor(message: String, flag: Boolean, function: () -> Unit) {
        this.classId = 0
        this.value = message
        this.flag = flag
        this.function = function
    }

    public override fun invoke(p1: Any?, p2: Any?): Any? {
        when (classId) {
            0 -> {
                val message = value as String
                val onUpdate = function as () -> Unit
                val composer = p1 as GapComposer
                val changed = p2 as Int
                // p2 carries the caller's changed flags. With p2 = 2, the masked value is 2, so
                // shouldExecute gets false as its second argument and the body may be skipped.
                if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
                    // The Column fills the screen, is inset by the status and navigation bars, is
                    // then padded 24, and centres its children on both axes.
                    val modifier = OffsetKt.padding_3ABfNKs(OffsetKt.windowInsetsPadding(
                            OffsetKt.windowInsetsPadding(SizeKt.FillWholeMaxSize, OffsetKt.statusBarsLambda),
                            OffsetKt.navigationBarsLambda), 24.0f)
                    val horizontal = Alignment.Companion.CenterHorizontally
                    val measurePolicy = ColumnKt.columnMeasurePolicy(OffsetKt.Center, horizontal, composer, 54)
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
                    val onBackground = (composer.consume(ColorSchemeKt.LocalColorScheme) as ColorScheme).onBackground
                    val companion = Modifier.Companion
                    // The message spans the full width with 24 of bottom padding, in headlineSmall
                    // and the onBackground colour.
                    TextKt.Text_Nvy7gAk(message,
                            OffsetKt.`padding_qDBjuR0$default`(SizeKt.fillMaxWidth(companion, 1.0f), 0.0f, 0.0f, 0.0f,
                            24.0f, 7), onBackground, 0L, null, 0L, TextAlign(3), 0L, 0, false, 0, 0,
                            headlineSmall, composer, 48, 0, 130040)
                    // When flag is true the button is half the width (0.5); when false it spans
                    // the full width.
                    HeaderKt.AccentButton_H8ZnsUI(CloseableKt.stringResource(R.string.app_update_button_label,
                            composer), 0L, SizeKt.fillMaxWidth(companion, if (flag) 0.5f else 1.0f), false, false,
                            null, onUpdate, composer, 0, 122)
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            // Branches 1 to 4 emit no layout of their own and ignore p2. They hand the captured
            // arguments on with flags from Updater.updateChangedFlags.
            1 -> {
                val modifier = value as Modifier
                val onClick = function as () -> Unit
                val composer = p1 as GapComposer
                // value is the Modifier, and flag is GPayButton's Boolean argument.
                QrScreenKt.GPayButton(Updater.updateChangedFlags(7), composer, modifier, onClick, flag)
                return Unit
            }
            2 -> {
                val mode = value as ProtocolMode
                val onSelect = function as (Any?) -> Unit
                val composer = p1 as GapComposer
                CommonProfileScreenKt.ProtocolSelector(mode, flag, onSelect, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            3 -> {
                val item = value as CommonFaqScreenState.FaqItem
                val onClick = function as () -> Unit
                val composer = p1 as GapComposer
                TariffSwitcherKt.FaqItem(item, flag, onClick, composer, Updater.updateChangedFlags(1))
                return Unit
            }
            else -> {
                // The callbacks are passed in constructor order: function (the constructor's
                // second argument) first, then value (its third).
                val first = function as () -> Unit
                val second = value as () -> Unit
                val composer = p1 as GapComposer
                SupportDisconnectWarningBottomSheetKt.SupportDisconnectWarning(flag, first, second, composer,
                        Updater.updateChangedFlags(1))
                return Unit
            }
        }
    }

    /**
     * General constructor, used for classIds 1 to 3 or any other. ignored is not stored, and any
     * classId above 3 or below 0 runs the SupportDisconnectWarning branch.
     */
    public constructor(value: Any?, flag: Boolean, function: Function<*>, ignored: Int, classId: Int) {
        this.classId = classId
        this.value = value
        this.flag = flag
        this.function = function
    }

    /**
     * Builds classId 4, where value holds the second callback. The Int argument is not used.
     */
    public constructor(flag: Boolean, function: () -> Unit, function1: () -> Unit, ignored: Int) {
        this.classId = 4
        this.flag = flag
        this.function = function
        this.value = function1
    }
}
