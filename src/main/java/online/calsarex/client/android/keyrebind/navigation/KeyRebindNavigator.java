/*
 * Carries key-rebind navigation requests as the latest value of a state flow that starts at Idle.
 * sendNavigationCommand replaces that value.
 */
package online.calsarex.client.android.keyrebind.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.navigation.NavCommand;

public final class KeyRebindNavigator {
    public final MutableStateFlow<NavCommand> _navCommandFlow;
    public final StateFlow<NavCommand> navCommandFlow;

    public KeyRebindNavigator() {
        NavCommand.Idle idleCommand = NavCommand.Idle.INSTANCE;
        this._navCommandFlow = StateFlowKt.MutableStateFlow(idleCommand);
        // The flow itself, so the navigation graph can set a handled command back to Idle.
        this.navCommandFlow = this._navCommandFlow;
    }

    public final void sendNavigationCommand(NavCommand command) {
        // StateFlow drops a value equal to the current one, so sending the same singleton command
        // twice with no reset emits it only once.
        this._navCommandFlow.setValue(command);
    }
}
