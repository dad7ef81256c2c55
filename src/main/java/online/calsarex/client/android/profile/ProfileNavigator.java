package online.calsarex.client.android.profile;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.navigation.NavCommand$Idle;

public final class ProfileNavigator {
    public final StateFlowImpl _navCommandFlow;
    public final ReadonlyStateFlow navCommandFlow;

    public ProfileNavigator() {
        // Starts at Idle so collectors get a value before the profile screen sends anything.
        StateFlowImpl stateFlowMutableStateFlow = FlowKt.MutableStateFlow(NavCommand$Idle.INSTANCE);
        this._navCommandFlow = stateFlowMutableStateFlow;
        this.navCommandFlow = new ReadonlyStateFlow(stateFlowMutableStateFlow);
    }

    public final void sendNavigationCommand(NavCommand navCommand) {
        // An equal command already in the flow is not re-emitted, so another value has to come
        // between two identical sends.
        this._navCommandFlow.updateState(null, navCommand);
    }
}
