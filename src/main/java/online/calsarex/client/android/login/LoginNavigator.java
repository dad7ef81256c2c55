package online.calsarex.client.android.login;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.navigation.NavCommand$Idle;

public final class LoginNavigator {

    /**
     * Starts Idle; as a StateFlow, setting a command equal to the current one emits nothing new.
     */
    public final StateFlowImpl _navCommandFlow = FlowKt.MutableStateFlow(NavCommand$Idle.INSTANCE);
    /**
     * Collectors get this read-only view, so only sendNavigationCommand can change the value.
     */
    public final ReadonlyStateFlow navCommandFlow = FlowKt.asStateFlow(_navCommandFlow);

    public final void sendNavigationCommand(NavCommand command) {
        this._navCommandFlow.setValue(command);
    }
}
