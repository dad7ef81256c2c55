/*
 * Wraps a state and an action callback as a no-argument function that sends one EnterCodeAction
 * chosen by an integer id. Ids 0, 1, 3, 4 and 6 navigate on with the state's email and code. Ids 2
 * and 5, and every other value, request a retry with the email alone.
 */
package online.calsarex.client.android.login

/**
 * EnterCodeState is immutable and held in a val, so each invocation sends the values of the state
 * given at construction, and a newer state needs a new instance.
 */
private class EnterCodeScreenLambda(
    private val onAction: (EnterCodeAction) -> Unit,
    private val state: EnterCodeState,
    private val classId: Int,
): ()->Unit {
    override fun invoke() {
        when(classId){
            // 0
            0 -> {
                onAction(EnterCodeAction.NavToMain(state.email, state.code))
            }
            // 1
            1 -> {
                onAction(EnterCodeAction.NavToMain(state.email, state.code))
            }
            // 2
            2 -> {
                onAction(EnterCodeAction.Retry(state.email))
            }
            // 3
            3 -> {
                onAction(EnterCodeAction.NavToMain(state.email, state.code))
            }
            // 4
            4 -> {
                onAction(EnterCodeAction.NavToMain(state.email, state.code))
            }
            // 5
            5 -> {
                onAction(EnterCodeAction.Retry(state.email))
            }
            // 6
            6 -> {
                onAction(EnterCodeAction.NavToMain(state.email, state.code))
            }

            else -> {
                onAction(EnterCodeAction.Retry(state.email))
            }
        }
    }

}
