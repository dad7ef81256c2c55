package online.calsarex.client.android.tunnel;

import kotlinx.coroutines.flow.FlowKt;
import kotlinx.coroutines.flow.StateFlowImpl;

import org.amnezia.awg.backend.Tunnel$State;

/**
 * Статус туннеля
 */
public final class VpnnTunnel {
    /**
     * Starts as DOWN so collectors see a defined state before any tunnel runs. New collectors
     * receive only the latest state.
     */
    public final StateFlowImpl tunnelState = FlowKt.MutableStateFlow(Tunnel$State.DOWN);
}
