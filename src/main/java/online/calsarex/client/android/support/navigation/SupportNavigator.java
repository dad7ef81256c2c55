package online.calsarex.client.android.support.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

import online.calsarex.client.android.navigation.NavCommand$Idle;

public final class SupportNavigator {
    public final StateFlowImpl _navCommandFlow;
    public final ReadonlyStateFlow navCommandFlow;

    public SupportNavigator() {
        // The flow starts at Idle. StateFlow drops a value equal to the current one, so a repeated
        // command emits only once.
        StateFlowImpl mutableFlow = FlowKt.MutableStateFlow(NavCommand$Idle.INSTANCE);
        this._navCommandFlow = mutableFlow;
        // This is the read-only view for collectors, and updates go through _navCommandFlow.
        this.navCommandFlow = FlowKt.asStateFlow(mutableFlow);
    }
}
