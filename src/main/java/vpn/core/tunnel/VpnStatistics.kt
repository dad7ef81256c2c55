package vpn.core.tunnel

/**
 * Traffic counters of a tunnel, in bytes.
 */
data class VpnStatistics(
    val totalRxBytes: Long,
    val totalTxBytes: Long,
)
