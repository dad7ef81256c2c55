// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): a whole tunnel config, one [Interface]
// and its [Peer] blocks, built by Config.Builder.
package org.amnezia.awg.config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class Config {
    private final Interface interfaze;
    private final List<Peer> peers;

    private Config(final Builder builder) {
        interfaze = builder.interfaze;
        peers = Collections.unmodifiableList(new ArrayList<>(builder.peers));
    }

    public Interface getInterface() {
        return interfaze;
    }

    public List<Peer> getPeers() {
        return peers;
    }

    public static final class Builder {
        private final List<Peer> peers = new ArrayList<>();
        private Interface interfaze;

        /** Parses one [Peer] block (its lines without the header) and adds the peer. */
        public Builder parsePeer(final Iterable<? extends CharSequence> lines) throws BadConfigException {
            peers.add(Peer.parse(lines));
            return this;
        }

        public Builder setInterface(final Interface interfaze) {
            this.interfaze = interfaze;
            return this;
        }

        public Config build() {
            if (interfaze == null) throw new IllegalArgumentException("Config has no [Interface]");
            return new Config(this);
        }
    }
}
