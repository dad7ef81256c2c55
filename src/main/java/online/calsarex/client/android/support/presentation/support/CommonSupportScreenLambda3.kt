/*
 * Draws the support contact buttons, full width with 16 by 4 padding, when showContacts is true,
 * and only an empty replace group when it is false. The email and contact callbacks are kept in
 * the composer's remembered slots. Each is rebuilt only when its slot is empty, when onAction
 * changes, or for the email callback also when state changes.
 */
package online.calsarex.client.android.support.presentation.support

import androidx.compose.foundation.layout.OffsetKt
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.GapComposer
import androidx.compose.ui.Modifier
import org.koin.java.KoinJavaComponent
import vpn.demo.presentation.DemoScreenLambda0

internal class CommonSupportScreenLambda3(
    private val onChatClick: () -> Any?,
    private val onAction: (Any?) -> Any?,
    private val state: CommonSupportScreenState,
    private val showContacts: Boolean
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        val intValue = p2 as Int
        // With p2 = 2 the low two bits equal 2, so the composer is told inputs are unchanged and
        // may skip to the group end; with 0 or 3 it is told to run.
        if (composer.shouldExecute(intValue and 1, (intValue and 3) != 2)) {
            if (showContacts) {
                composer.startReplaceGroup(99660926)
                val modifier = OffsetKt.padding_VpY3zN4(SizeKt.fillMaxWidth(Modifier, 1.0f), 16.0f, 4.0f)
                val changed = composer.changed(onAction) or composer.changedInstance(state)
                var emailClick = composer.rememberedValue()
                if (changed || emailClick === Composer.Empty) {
                    emailClick = CommonSupportScreenLambda6(onAction, state, 1)
                    composer.updateRememberedValue(emailClick)
                }
                val onEmailClick = emailClick as Function0<*>
                val actionChanged = composer.changed(onAction)
                // This reads the slot after the email callback's, so the two reads must keep this
                // order on every composition.
                var contactClick = composer.rememberedValue()
                if (actionChanged || contactClick === Composer.Empty) {
                    contactClick = DemoScreenLambda0(17, onAction)
                    composer.updateRememberedValue(contactClick)
                }
                val onContactClick = contactClick as Function0<*>
                KoinJavaComponent.SupportContactButtons(modifier, onChatClick, onEmailClick, onContactClick, composer, 6)
                composer.end(false)
            } else {
                composer.startReplaceGroup(100201969)
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
