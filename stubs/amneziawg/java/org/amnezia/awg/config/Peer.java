// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): one [Peer] block of a wg-quick config,
// parsed for real from its lines: PublicKey (required), PresharedKey, AllowedIPs, Endpoint,
// PersistentKeepalive. An unknown key or a bad value fails with BadConfigException.
package org.amnezia.awg.config;

import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Optional;
import java.util.Set;

import org.amnezia.awg.crypto.Key;
import org.amnezia.awg.crypto.KeyFormatException;

/**
 * Unlike the library's Peer, this stub has no Builder, no wg-quick string output and no equals or
 * hashCode. Its BadConfigException carries a message text instead of a section, a location and a
 * reason.
 */
public final class Peer {
    private final Set<InetNetwork> allowedIps = new LinkedHashSet<>();
    private Optional<InetEndpoint> endpoint = Optional.empty();
    private Optional<Integer> persistentKeepalive = Optional.empty();
    private Optional<Key> preSharedKey = Optional.empty();
    private Key publicKey;

    private Peer() {
    }

    public static Peer parse(final Iterable<? extends CharSequence> lines) throws BadConfigException {
        final Peer peer = new Peer();
        for (final CharSequence line : lines) {
            final Attribute attribute = Attribute.parse(line)
                    .orElseThrow(() -> new BadConfigException("Syntax error in [Peer] line: " + line, null));
            final String value = attribute.getValue();
            try {
                switch (attribute.getKey().toLowerCase(Locale.ENGLISH)) {
                    case "allowedips":
                        for (final String network : Attribute.LIST_SEPARATOR.split(value)) {
                            peer.allowedIps.add(InetNetwork.parse(network));
                        }
                        break;
                    case "endpoint":
                        peer.endpoint = Optional.of(InetEndpoint.parse(value));
                        break;
                    case "persistentkeepalive": {
                        // "off" is wg-quick's spelling of 0; 0 means no keepalive.
                        final int seconds = "off".equalsIgnoreCase(value) ? 0 : Integer.parseInt(value);
                        if (seconds < 0 || seconds > 65535) {
                            throw new BadConfigException("PersistentKeepalive out of range: " + value, null);
                        }
                        peer.persistentKeepalive = seconds == 0 ? Optional.empty() : Optional.of(seconds);
                        break;
                    }
                    case "presharedkey":
                        peer.preSharedKey = Optional.of(Key.fromBase64(value));
                        break;
                    case "publickey":
                        peer.publicKey = Key.fromBase64(value);
                        break;
                    default:
                        throw new BadConfigException("Unknown [Peer] attribute: " + attribute.getKey(), null);
                }
            } catch (final ParseException | KeyFormatException | NumberFormatException e) {
                throw new BadConfigException("Bad value of [Peer] " + attribute.getKey() + ": " + value, e);
            }
        }
        if (peer.publicKey == null) throw new BadConfigException("[Peer] has no PublicKey", null);
        return peer;
    }

    public Set<InetNetwork> getAllowedIps() {
        return Collections.unmodifiableSet(allowedIps);
    }

    public Optional<InetEndpoint> getEndpoint() {
        return endpoint;
    }

    public Optional<Integer> getPersistentKeepalive() {
        return persistentKeepalive;
    }

    public Optional<Key> getPreSharedKey() {
        return preSharedKey;
    }

    public Key getPublicKey() {
        return publicKey;
    }
}
