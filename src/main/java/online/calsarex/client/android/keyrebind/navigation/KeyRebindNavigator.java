package online.calsarex.client.android.keyrebind.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.navigation.NavCommand$Idle;

public final class KeyRebindNavigator {
    public final StateFlowImpl _navCommandFlow;
    public final ReadonlyStateFlow navCommandFlow;

    /**
     * Starts at Idle, so collectors always receive a value on subscription.
     */
    public KeyRebindNavigator() {
        NavCommand$Idle idleCommand = NavCommand$Idle.INSTANCE;
        this._navCommandFlow = FlowKt.MutableStateFlow(idleCommand);
        this.navCommandFlow = FlowKt.asStateFlow(this._navCommandFlow);
    }

    /**
     * StateFlow drops a value equal to the current one, so sending the same command twice emits
     * only once.
     */
    public final void sendNavigationCommand(NavCommand command) {
        this._navCommandFlow.setValue(command);
    }
}
