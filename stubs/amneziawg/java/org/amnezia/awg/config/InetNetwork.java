// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): an address with a prefix length, such
// as "10.8.0.2/32" (Address and AllowedIPs lines). Without "/n" the prefix is the full address length.
package org.amnezia.awg.config;

import java.net.Inet4Address;
import java.net.InetAddress;

public final class InetNetwork {
    private final InetAddress address;
    private final int mask;

    private InetNetwork(final InetAddress address, final int mask) {
        this.address = address;
        this.mask = mask;
    }

    public static InetNetwork parse(final String network) throws ParseException {
        final int slash = network.lastIndexOf('/');
        final String maskString = slash >= 0 ? network.substring(slash + 1) : "";
        int rawMask = -1;
        if (slash >= 0) {
            try {
                rawMask = Integer.parseInt(maskString);
            } catch (final NumberFormatException e) {
                throw new ParseException(Integer.class, maskString, e);
            }
        }
        final InetAddress address = InetAddresses.parse(slash >= 0 ? network.substring(0, slash) : network);
        final int maxMask = address instanceof Inet4Address ? 32 : 128;
        if (rawMask > maxMask || (slash >= 0 && rawMask < 0)) {
            throw new ParseException(InetNetwork.class, maskString, "Invalid network mask");
        }
        return new InetNetwork(address, rawMask < 0 ? maxMask : rawMask);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof InetNetwork && ((InetNetwork) obj).address.equals(address)
                && ((InetNetwork) obj).mask == mask;
    }

    @Override
    public int hashCode() {
        return address.hashCode() ^ mask;
    }

    @Override
    public String toString() {
        return address.getHostAddress() + '/' + mask;
    }
}
