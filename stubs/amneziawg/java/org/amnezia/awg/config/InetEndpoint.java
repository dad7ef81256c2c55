// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): the Endpoint of a peer, "host:port" or
// "[v6]:port". The host is kept as written; it is not resolved here.
package org.amnezia.awg.config;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.regex.Pattern;

public final class InetEndpoint {
    private static final Pattern FORBIDDEN_CHARACTERS = Pattern.compile("[/?#]");

    private final String host;
    private final int port;

    private InetEndpoint(final String host, final int port) {
        this.host = host;
        this.port = port;
    }

    public static InetEndpoint parse(final String endpoint) throws ParseException {
        if (FORBIDDEN_CHARACTERS.matcher(endpoint).find()) {
            throw new ParseException(InetEndpoint.class, endpoint, "Forbidden characters");
        }
        final URI uri;
        try {
            uri = new URI("awg://" + endpoint);
        } catch (final URISyntaxException e) {
            throw new ParseException(InetEndpoint.class, endpoint, e);
        }
        if (uri.getHost() == null || uri.getPort() < 0 || uri.getPort() > 65535) {
            throw new ParseException(InetEndpoint.class, endpoint, "Missing host or invalid port");
        }
        return new InetEndpoint(uri.getHost(), uri.getPort());
    }

    /** "host:port"; an IPv6 host keeps its brackets. */
    @Override
    public String toString() {
        return host + ':' + port;
    }
}
