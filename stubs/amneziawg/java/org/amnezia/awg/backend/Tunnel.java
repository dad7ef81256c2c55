// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): what a backend brings up or down. The
// backend reports each change of state through onStateChange.
package org.amnezia.awg.backend;

public interface Tunnel {
    String getName();

    void onStateChange(State newState);

    enum State {
        DOWN,
        TOGGLE,
        UP
    }
}
