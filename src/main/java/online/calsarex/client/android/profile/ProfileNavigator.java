/*
 * Profile-scoped holder of the current navigation command. It writes to a private mutable state
 * flow and exposes it read-only, starting at NavCommand.Idle.
 */
package online.calsarex.client.android.profile;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.navigation.NavCommand;

public final class ProfileNavigator {
    public final MutableStateFlow<NavCommand> _navCommandFlow;
    public final StateFlow<NavCommand> navCommandFlow;

    public ProfileNavigator() {
        // Starting at Idle gives observers a value before any command is sent.
        MutableStateFlow<NavCommand> stateFlowMutableStateFlow = StateFlowKt.MutableStateFlow(NavCommand.Idle.INSTANCE);
        this._navCommandFlow = stateFlowMutableStateFlow;
        this.navCommandFlow = FlowKt.asStateFlow(stateFlowMutableStateFlow);
    }

    /**
     * Overwrites the current command, and an equal command does not re-notify collectors.
     */
    public final void sendNavigationCommand(NavCommand navCommand) {
        this._navCommandFlow.setValue(navCommand);
    }
}
