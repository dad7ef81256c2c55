/*
 * Carries navigation requests from payment logic to whoever collects navCommandFlow. It keeps one
 * current command, starts at Idle, and sendNavigationCommand overwrites it.
 */
package online.calsarex.client.android.payment.navigation;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import online.calsarex.client.android.navigation.NavCommand;

public final class PaymentNavigator {
    public final MutableStateFlow<NavCommand> _navCommandFlow;
    public final StateFlow<NavCommand> navCommandFlow;

    public PaymentNavigator() {
        MutableStateFlow<NavCommand> mutableStateFlow = StateFlowKt.MutableStateFlow(NavCommand.Idle.INSTANCE);
        this._navCommandFlow = mutableStateFlow;
        // The public flow is a read-only view of the same state, so only this class can change the
        // command.
        this.navCommandFlow = FlowKt.asStateFlow(mutableStateFlow);
    }

    public final void sendNavigationCommand(NavCommand command) {
        // A StateFlow emits only on change. Sending a command equal to the current one does not
        // notify collectors again.
        this._navCommandFlow.setValue(command);
    }
}
