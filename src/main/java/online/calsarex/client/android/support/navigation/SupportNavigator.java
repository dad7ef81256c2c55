package online.calsarex.client.android.support.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.navigation.NavCommand;

public final class SupportNavigator {
    public final MutableStateFlow<NavCommand> _navCommandFlow;
    public final StateFlow<NavCommand> navCommandFlow;

    public SupportNavigator() {
        // The flow starts at Idle. StateFlow drops a value equal to the current one, so a repeated
        // command emits only once.
        MutableStateFlow<NavCommand> mutableFlow = StateFlowKt.MutableStateFlow(NavCommand.Idle.INSTANCE);
        this._navCommandFlow = mutableFlow;
        // Collectors get the flow itself, so the navigation graph can set a handled command back
        // to Idle (a read-only view would leave it pending and it would run again).
        this.navCommandFlow = mutableFlow;
    }

    public final void sendNavigationCommand(NavCommand command) {
        // StateFlow drops a value equal to the current one, so the same command sent twice in a
        // row emits only once.
        this._navCommandFlow.setValue(command);
    }

    /** Same as sendNavigationCommand; the view models call it by this name. */
    public final void navigate(NavCommand command) {
        sendNavigationCommand(command);
    }
}
