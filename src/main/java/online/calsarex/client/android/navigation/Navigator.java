package online.calsarex.client.android.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

public final class Navigator {
    public final StateFlowImpl _navCommandFlow;
    public final ReadonlyStateFlow navCommandFlow;

    public Navigator() {
        // Starts at Idle so collectors receive a value before any command is sent.
        StateFlowImpl stateFlowMutableStateFlow = FlowKt.MutableStateFlow(NavCommand$Idle.INSTANCE);
        this._navCommandFlow = stateFlowMutableStateFlow;
        this.navCommandFlow = new ReadonlyStateFlow(stateFlowMutableStateFlow);
    }

    public final void sendNavigationCommand(NavCommand navCommand) {
        // StateFlow drops a value equal to the current one, so the same command sent twice in a
        // row emits only once.
        this._navCommandFlow.updateState(null, navCommand);
    }
}
