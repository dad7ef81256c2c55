package online.calsarex.client.android.login

import online.calsarex.client.android.navigation.NavCommand

internal sealed class LoginNavCommand : NavCommand() {
    /**
     * These extend NavCommand directly, so a `when` on LoginNavCommand does not match them.
     */
    object NavToMain: NavCommand()
    data class NavToCode(val email: String, val loginFlowType: LoginFlowType) : NavCommand()
    // From the TV quick login to the e-mail login.
    data object NavToEmail : NavCommand()
}
