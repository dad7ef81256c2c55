// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): a backend that runs tunnels.
package org.amnezia.awg.backend;

import org.amnezia.awg.config.Config;

public interface Backend {
    Tunnel.State getState(Tunnel tunnel);

    Statistics getStatistics(Tunnel tunnel);

    /** Brings the tunnel UP with the config, DOWN, or flips it (TOGGLE); returns the state it is in now. */
    Tunnel.State setState(Tunnel tunnel, Tunnel.State state, Config config) throws Exception;
}
