/*
 * Click callback that sends an OpenEmailClient action carrying state.supportEmailUri to onAction;
 * every classId sends the same action, and the URI is read when the click happens.
 */
package online.calsarex.client.android.support.presentation.support

import online.calsarex.client.android.support.SupportAction

internal class CommonSupportScreenLambda6(
    private val onAction: (Any?) -> Any?,
    private val state: CommonSupportScreenState,
    private val classId: Int
) : () -> Any? {

    override fun invoke(): Any? {
        when (classId) {
            0 -> onAction.invoke(SupportAction.OpenEmailClient(state.supportEmailUri))
            else -> onAction.invoke(SupportAction.OpenEmailClient(state.supportEmailUri))
        }
        return Unit
    }
}
