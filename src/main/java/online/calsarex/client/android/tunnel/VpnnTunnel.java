package online.calsarex.client.android.tunnel;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

import org.amnezia.awg.backend.Tunnel;

/**
 * Статус туннеля
 */
public final class VpnnTunnel implements Tunnel {
    /**
     * Starts as DOWN so collectors see a defined state before any tunnel runs. New collectors
     * receive only the latest state.
     */
    public final MutableStateFlow<Tunnel.State> tunnelState = StateFlowKt.MutableStateFlow(Tunnel.State.DOWN);

    @Override
    public String getName() {
        return "vpnn";
    }

    /**
     * The backend reports each change here; it is published on tunnelState.
     */
    @Override
    public void onStateChange(Tunnel.State newState) {
        tunnelState.setValue(newState);
    }
}
