/*
 * Publishes navigation commands through a state flow that starts at NavCommand.Idle, so observers
 * always see the latest command.
 */
package online.calsarex.client.android.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

public final class Navigator {
    public final MutableStateFlow _navCommandFlow;
    public final StateFlow navCommandFlow;

    public Navigator() {
        MutableStateFlow stateFlowMutableStateFlow = StateFlowKt.MutableStateFlow(NavCommand.Idle.INSTANCE);
        this._navCommandFlow = stateFlowMutableStateFlow;
        this.navCommandFlow = FlowKt.asStateFlow(stateFlowMutableStateFlow);
    }

    /**
     * Replaces the current value, and because it is a StateFlow, collectors are not notified when
     * the new command equals the current one.
     */
    public final void sendNavigationCommand(NavCommand navCommand) {
        this._navCommandFlow.setValue(navCommand);
    }
}
