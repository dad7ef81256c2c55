/*
 * Holds the set of VPN segments a product supports. The default segment is AWG whatever the set
 * holds, so equality and hash use only the set, and toString always reports AWG as the default.
 */
package awg.share.product.config;

import java.util.Set;

public final class ProductVpnSegments {
    public final Set supported;

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return (obj instanceof ProductVpnSegments) && this.supported.equals(((ProductVpnSegments) obj).supported);
    }

    @Override
    public final int hashCode() {
        return VpnSegment.AWG.hashCode() + (this.supported.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "ProductVpnSegments(supported=" + this.supported + ", default=" + VpnSegment.AWG + ')';
    }

    public ProductVpnSegments(Set<? extends VpnSegment> set) {
        this.supported = set;
    }
}
