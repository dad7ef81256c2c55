// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): traffic counters of a tunnel. The
// stand-in backend moves no packets, so they stay 0.
package org.amnezia.awg.backend;

public final class Statistics {
    private final long totalRx;
    private final long totalTx;

    Statistics(final long totalRx, final long totalTx) {
        this.totalRx = totalRx;
        this.totalTx = totalTx;
    }

    public long totalRx() {
        return totalRx;
    }

    public long totalTx() {
        return totalTx;
    }
}
