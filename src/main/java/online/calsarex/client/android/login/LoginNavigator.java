/*
 * Keeps the latest login navigation command in a state flow that starts at NavCommand.Idle.
 * Producers call sendNavigationCommand, and collectors observe the read-only navCommandFlow view.
 */
package online.calsarex.client.android.login;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.navigation.NavCommand;

public final class LoginNavigator {

    public final MutableStateFlow<NavCommand> _navCommandFlow = StateFlowKt.<NavCommand>MutableStateFlow(NavCommand.Idle.INSTANCE);
    public final StateFlow<NavCommand> navCommandFlow = FlowKt.asStateFlow(_navCommandFlow);

    public final void sendNavigationCommand(NavCommand command) {
        // StateFlow keeps only the newest value and ignores a value equal to the current one, so
        // sending an equal command twice notifies collectors once.
        this._navCommandFlow.setValue(command);
    }
}
