package online.calsarex.client.android.payment.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.ReadonlyStateFlow;
import kotlinx.coroutines.flow.StateFlowImpl;

import online.calsarex.client.android.navigation.NavCommand;
import online.calsarex.client.android.navigation.NavCommand$Idle;

public final class PaymentNavigator {
    public final StateFlowImpl _navCommandFlow;
    public final ReadonlyStateFlow navCommandFlow;

    public PaymentNavigator() {
        // Starts Idle, so a collector always receives a value immediately on subscription.
        StateFlowImpl mutableStateFlow = FlowKt.MutableStateFlow(NavCommand$Idle.INSTANCE);
        this._navCommandFlow = mutableStateFlow;
        this.navCommandFlow = FlowKt.asStateFlow(mutableStateFlow);
    }

    public final void sendNavigationCommand(NavCommand command) {
        // StateFlow conflates: a command equal to the current one emits nothing, and a quick
        // second command can replace an uncollected one.
        this._navCommandFlow.updateState(null, command);
    }
}
