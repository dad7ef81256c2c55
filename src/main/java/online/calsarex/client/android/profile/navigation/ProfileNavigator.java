package online.calsarex.client.android.profile.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

import online.calsarex.client.android.navigation.NavCommand$Idle;

public final class ProfileNavigator {
    public final StateFlowImpl _navCommandFlow;
    public final ReadonlyStateFlow navCommandFlow;

    public ProfileNavigator() {
        // The flow starts at Idle. StateFlow skips a value equal to the current one, so the same
        // command sent twice in a row is emitted once.
        StateFlowImpl mutableFlow = FlowKt.MutableStateFlow(NavCommand$Idle.INSTANCE);
        this._navCommandFlow = mutableFlow;
        // Collectors get a read-only view, and writes go through _navCommandFlow.
        this.navCommandFlow = FlowKt.asStateFlow(mutableFlow);
    }
}
