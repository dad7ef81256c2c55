/*
 * Restart lambdas that rerun one composable call with its captured arguments when Compose invokes
 * them with a composer in p1. The captures sit in four untyped slots, first to fourth, and each
 * constructor puts its arguments into particular slots. The constructor used and the branch chosen
 * by classId must therefore agree on which slot holds which type. Most branches set the low bit of
 * the captured flags before updateChangedFlags so that the call is forced to run.
 */
package awg.uikit.view

import androidx.compose.material3.AlertDialogKt
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialThemeKt
import androidx.compose.material3.Shapes
import androidx.compose.material3.TooltipStateImpl
import androidx.compose.material3.Typography
import androidx.compose.material3.internal.LayoutUtilKt
import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import androidx.compose.runtime.internal.ComposableLambdaImpl
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.window.DialogProperties
import androidx.compose.ui.window.PopupPositionProvider
import androidx.lifecycle.LifecycleOwner
import awg.uikit.theme.ButtonStyle
import io.ktor.http.QueryKt
import java.util.ArrayList
import kotlin.ranges.RangesKt
import online.calsarex.client.android.login.EnterCodeState
import online.calsarex.client.android.login.EnterEmailState
import online.calsarex.client.android.login.common.CommonEnterCodeState
import online.calsarex.client.android.login.common.CommonEnterEmailState
import online.calsarex.client.android.login.nazarlink.NazarlinkEnterCodeScreenKt
import online.calsarex.client.android.login.peremen.PeremenEnterCodeScreenKt
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeScreenKt
import online.calsarex.client.android.login.vpneko.VPNekoEnterCodeState
import online.calsarex.client.android.login.vpneko.VPNekoEnterEmailState
import vpn.uikit.view.TariffSwitcherKt
import vpn.uikit.view.TariffSwitcherStyle

// Restart lambdas for several composables; classId picks the composable to recompose.
class `StyledButtonKt$$ExternalSyntheticLambda4` : Function2<Any?, Any?, Any?> {
    @JvmField val classId: Int
    /**
     * Slot contents vary by constructor. In the dismiss-request constructor, first holds the
     * DialogProperties and fourth the dismiss lambda. In the form-screen constructor, third holds
     * the Modifier and fourth the FocusRequester.
     */
    @JvmField val first: Any?
    @JvmField val second: Any?
    @JvmField val third: Any?
    @JvmField val fourth: Any?
    // Changed flags, or the selected index for the tariff switcher
    @JvmField val flags: Int

    /**
     * Stores selectedIndex in flags and drops changed. The else branch can then pass the index
     * through, but it must build its changed argument from a constant.
     */
    constructor(list: ArrayList<*>, selectedIndex: Int, modifier: Modifier, style: TariffSwitcherStyle, onSelect: Function1<*, *>, changed: Int) {
        this.classId = 12
        this.first = list
        this.flags = selectedIndex
        this.third = modifier
        this.second = style
        this.fourth = onSelect
    }

    /**
     * Generic form: the caller supplies classId and fills the four slots in order, so it can reach
     * any branch. The slot types must match what that branch casts.
     */
    constructor(first: Any?, second: Any?, third: Any?, fourth: Any?, changed: Int, classId: Int) {
        this.classId = classId
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
        this.flags = changed
    }

    /**
     * Matches what branches 6 to 11 read: state from first, onEvent from second, the Modifier from
     * third and the FocusRequester from fourth.
     */
    constructor(state: Any?, onEvent: Function1<*, *>, focusRequester: FocusRequester, modifier: Modifier, changed: Int, classId: Int) {
        this.classId = classId
        this.first = state
        this.second = onEvent
        this.fourth = focusRequester
        this.third = modifier
        this.flags = changed
    }

    constructor(positionProvider: PopupPositionProvider, tooltip: ComposableLambdaImpl, tooltipState: TooltipStateImpl, content: ComposableLambdaImpl, changed: Int) {
        this.classId = 3
        this.first = positionProvider
        this.second = tooltip
        this.third = tooltipState
        this.fourth = content
        this.flags = changed
    }

    constructor(onDismissRequest: Function0<*>, modifier: Modifier, properties: DialogProperties, content: ComposableLambdaImpl, changed: Int) {
        this.classId = 1
        this.fourth = onDismissRequest
        this.third = modifier
        this.first = properties
        this.second = content
        this.flags = changed
    }

    override fun invoke(p1: Any?, p2: Any?): Any? {
        // Every branch reads the composer from p1, so the cast is done once before the switch.
        val composer = p1 as GapComposer
        when (classId) {
            0 -> {
                val str = first as String
                val buttonStyle = second as ButtonStyle
                val modifier = third as Modifier
                val onClick = fourth as Function0<*>
                // The low bit is set before conversion, so captured flags of 0 give the restarted
                // call updateChangedFlags(1).
                QueryKt.StyledButton(str, buttonStyle, modifier, onClick, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            1 -> {
                AlertDialogKt.BasicAlertDialog(fourth as Function0<*>, third as Modifier, first as DialogProperties, second as ComposableLambdaImpl, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            2 -> {
                MaterialThemeKt.MaterialTheme(first as ColorScheme, second as Shapes, third as Typography, fourth as ComposableLambdaImpl, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            3 -> {
                LayoutUtilKt.BasicTooltipBox(first as PopupPositionProvider, second as ComposableLambdaImpl, third as TooltipStateImpl, fourth as ComposableLambdaImpl, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            4 -> {
                val content = first as ComposableLambdaImpl
                // Here the flags are converted first and the low bit is set afterwards. The
                // content lambda receives the three captured values as its own arguments.
                content.invoke(second, third, fourth, composer, Updater.updateChangedFlags(flags) or 1)
                return Unit
            }
            5 -> {
                RangesKt.LifecycleStartEffect(first as Boolean, second, third as LifecycleOwner, fourth as Function1<*, *>, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            6 -> {
                // Branches 6 to 11 share one shape: the FocusRequester is read from fourth and the
                // Modifier from third, and both are passed in that order to the screen content
                // function.
                NazarlinkEnterCodeScreenKt.NazarlinkEnterCodeScreenContent(first as EnterCodeState, second as Function1<*, *>, fourth as FocusRequester, third as Modifier, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            7 -> {
                NazarlinkEnterCodeScreenKt.NazarlinkEnterEmailScreenContent(first as EnterEmailState, second as Function1<*, *>, fourth as FocusRequester, third as Modifier, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            8 -> {
                PeremenEnterCodeScreenKt.EnterCodeScreenContent(first as CommonEnterCodeState, second as Function1<*, *>, fourth as FocusRequester, third as Modifier, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            9 -> {
                PeremenEnterCodeScreenKt.EnterEmailScreenContent(first as CommonEnterEmailState, second as Function1<*, *>, fourth as FocusRequester, third as Modifier, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            10 -> {
                VPNekoEnterCodeScreenKt.VPNekoEnterCodeScreenContent(first as VPNekoEnterCodeState, second as Function1<*, *>, fourth as FocusRequester, third as Modifier, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            11 -> {
                VPNekoEnterCodeScreenKt.VPNekoEnterEmailScreenContent(first as VPNekoEnterEmailState, second as Function1<*, *>, fourth as FocusRequester, third as Modifier, composer, Updater.updateChangedFlags(flags or 1))
                return Unit
            }
            else -> {
                // flags holds the selected index here, so the constant 385 goes through
                // updateChangedFlags in place of the changed value the constructor dropped. Any
                // classId of 12 or more reaches this branch.
                val updateChangedFlags = Updater.updateChangedFlags(385)
                TariffSwitcherKt.TariffSwitcher(first as ArrayList<*>, flags, third as Modifier, second as TariffSwitcherStyle, fourth as Function1<*, *>, composer, updateChangedFlags)
                return Unit
            }
        }
    }
}
