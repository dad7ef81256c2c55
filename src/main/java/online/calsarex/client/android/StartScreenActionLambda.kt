/*
 * Turns a numeric selector into one fixed action object and passes it to a callback, so one class
 * can serve as many different no-argument click handlers. classId is set at construction and never
 * changes. Each invoke sends exactly one action and returns Unit. StartScreenBodyLambda creates
 * one with classId 0, so its dismiss handler sends SingleActivityAction.DismissStartUpdate.
 */
package online.calsarex.client.android

import awg.feature.changeserver.presentation.ChangeServerAction
import online.calsarex.client.android.keyrebind.presentation.KeyRebindAction
import online.calsarex.client.android.login.EnterCodeAction
import online.calsarex.client.android.login.EnterEmailAction
import online.calsarex.client.android.login.MagicCodeAction
import online.calsarex.client.android.login.QuickLoginAction
import online.calsarex.client.android.login.vpneko.EnterCodeAction as VpnekoEnterCodeAction

/** Sends a fixed screen action, chosen by [classId], to [function]. */
public final class StartScreenActionLambda(
    val classId: Int,
    val function: (Any?) -> Unit
) : Function0<Any?> {

    /**
     * The five locals are read once, before the when, so the branches that repeat them share one
     * reference. Only the chosen branch calls function, and every branch returns Unit.
     */
    public override fun invoke(): Any? {
        val openKeyBot = MagicCodeAction.OpenKeyBot
        val navBack = EnterCodeAction.NavBack
        val close = ChangeServerAction.Close
        val codeOpenSupport = EnterCodeAction.OpenSupportFeature
        val emailOpenSupport = EnterEmailAction.OpenSupportFeature
        // Several ids map to the same object. 1, 3 and 5 send ChangeServerAction.Close. 10, 20 and
        // 25 send EnterCodeAction.OpenSupportFeature, and 12, 23 and 27 send
        // EnterEmailAction.OpenSupportFeature. 15 and 19 send MagicCodeAction.OpenKeyBot, and 21
        // and 22 send EnterCodeAction.NavBack. Any id outside 0 to 28, negatives included, falls
        // through to the final branch instead of failing.
        when (classId) {
            0 -> { function.invoke(SingleActivityAction.DismissStartUpdate); return Unit }
            1 -> { function.invoke(close); return Unit }
            2 -> { function.invoke(ChangeServerAction.Support); return Unit }
            3 -> { function.invoke(close); return Unit }
            4 -> { function.invoke(ChangeServerAction.ChangeServer); return Unit }
            5 -> { function.invoke(close); return Unit }
            6 -> { function.invoke(KeyRebindAction.Close); return Unit }
            7 -> { function.invoke(KeyRebindAction.OpenKeyBot); return Unit }
            8 -> { function.invoke(KeyRebindAction.Rebind); return Unit }
            9 -> { function.invoke(EnterCodeAction.OpenTgChannel); return Unit }
            10 -> { function.invoke(codeOpenSupport); return Unit }
            11 -> { function.invoke(EnterEmailAction.OpenTgChannel); return Unit }
            12 -> { function.invoke(emailOpenSupport); return Unit }
            13 -> { function.invoke(MagicCodeAction.OpenTgChannel); return Unit }
            14 -> { function.invoke(MagicCodeAction.OpenSupportFeature); return Unit }
            15 -> { function.invoke(openKeyBot); return Unit }
            16 -> { function.invoke(QuickLoginAction.OpenTgChannel); return Unit }
            17 -> { function.invoke(QuickLoginAction.NavToEmail); return Unit }
            18 -> { function.invoke(QuickLoginAction.OpenSupportFeature); return Unit }
            19 -> { function.invoke(openKeyBot); return Unit }
            20 -> { function.invoke(codeOpenSupport); return Unit }
            21 -> { function.invoke(navBack); return Unit }
            22 -> { function.invoke(navBack); return Unit }
            23 -> { function.invoke(emailOpenSupport); return Unit }
            24 -> { function.invoke(EnterEmailAction.NavBack); return Unit }
            25 -> { function.invoke(codeOpenSupport); return Unit }
            26 -> { function.invoke(EnterCodeAction.ChangeEmail); return Unit }
            27 -> { function.invoke(emailOpenSupport); return Unit }
            // Id 28 and the fallback use the vpneko EnterCodeAction, imported under an alias, not
            // the EnterCodeAction from the login package used by the other code-screen ids.
            28 -> { function.invoke(VpnekoEnterCodeAction.OpenSupport); return Unit }
            else -> { function.invoke(VpnekoEnterCodeAction.ChangeEmail); return Unit }
        }
    }
}
