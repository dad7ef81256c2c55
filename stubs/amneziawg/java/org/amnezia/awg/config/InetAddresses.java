// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): parses a numeric IPv4/IPv6 address
// (never a DNS lookup) and tells a host name apart, for the DNS line of a config.
package org.amnezia.awg.config;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Pattern;

public final class InetAddresses {
    private static final Pattern IPV4 = Pattern.compile("(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})\\.(\\d{1,3})");
    private static final Pattern IPV6 = Pattern.compile("[0-9A-Fa-f:.]*:[0-9A-Fa-f:.]*");
    private static final Pattern VALID_HOSTNAME = Pattern.compile(
            "(?=.{1,253}\\.?$)[0-9A-Za-z](?:[0-9A-Za-z-]{0,61}[0-9A-Za-z])?"
                    + "(?:\\.[0-9A-Za-z](?:[0-9A-Za-z-]{0,61}[0-9A-Za-z])?)*\\.?");

    private InetAddresses() {
    }

    public static boolean isHostname(final String maybeHostname) {
        return VALID_HOSTNAME.matcher(maybeHostname).matches();
    }

    public static InetAddress parse(final String address) throws ParseException {
        try {
            if (IPV4.matcher(address).matches()) {
                final String[] parts = address.split("\\.");
                final byte[] bytes = new byte[4];
                for (int i = 0; i < 4; i++) {
                    final int part = Integer.parseInt(parts[i]);
                    if (part > 255) throw new ParseException(InetAddress.class, address, "Octet out of range");
                    bytes[i] = (byte) part;
                }
                return InetAddress.getByAddress(bytes);
            }
            // A string with ':' and only hex digits, colons and dots is an IPv6 literal, which
            // InetAddress parses without a lookup.
            if (IPV6.matcher(address).matches()) return InetAddress.getByName(address);
        } catch (final UnknownHostException e) {
            throw new ParseException(InetAddress.class, address, e);
        }
        throw new ParseException(InetAddress.class, address, "Not a numeric address");
    }
}
