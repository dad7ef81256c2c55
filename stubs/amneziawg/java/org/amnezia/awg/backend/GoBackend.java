// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): the native Go device driver. Here it
// opens no TUN device and moves no packets; it keeps which tunnel runs with which config (one at a
// time, as the real driver), reports each change through Tunnel.onStateChange, and gives zero
// traffic counters.
package org.amnezia.awg.backend;

import android.content.Context;

import org.amnezia.awg.config.Config;

public final class GoBackend implements Backend {
    private final Context context;
    private Tunnel currentTunnel;
    private Config currentConfig;

    public GoBackend(final Context context) {
        this.context = context;
    }

    @Override
    public synchronized Tunnel.State getState(final Tunnel tunnel) {
        return tunnel == currentTunnel ? Tunnel.State.UP : Tunnel.State.DOWN;
    }

    @Override
    public Statistics getStatistics(final Tunnel tunnel) {
        return new Statistics(0, 0);
    }

    @Override
    public synchronized Tunnel.State setState(final Tunnel tunnel, Tunnel.State state, final Config config)
            throws Exception {
        final Tunnel.State original = getState(tunnel);
        if (state == Tunnel.State.TOGGLE) {
            state = original == Tunnel.State.UP ? Tunnel.State.DOWN : Tunnel.State.UP;
        }
        if (state == original && (state == Tunnel.State.DOWN || config == currentConfig)) return original;
        if (state == Tunnel.State.UP) {
            if (config == null) throw new IllegalArgumentException("No config for tunnel " + tunnel.getName());
            // Only one tunnel runs at a time: another running tunnel goes DOWN first.
            if (currentTunnel != null && currentTunnel != tunnel) {
                final Tunnel previous = currentTunnel;
                currentTunnel = null;
                previous.onStateChange(Tunnel.State.DOWN);
            }
            currentTunnel = tunnel;
            currentConfig = config;
        } else {
            currentTunnel = null;
            currentConfig = null;
        }
        tunnel.onStateChange(state);
        return state;
    }

    /** The VPN service the manifest declares for this backend; the stand-in starts no TUN device in it. */
    public static class VpnService extends android.net.VpnService {
    }
}
