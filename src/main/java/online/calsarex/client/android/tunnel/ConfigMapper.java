/*
 * Turns a wg-quick style configuration string into a Config in two passes. The first pass reads
 * line by line, drops everything after '#', trims, skips blank lines and tracks the current
 * section from its header. It hands each finished [Peer] block to the Config.Builder and collects
 * all [Interface] lines. The second pass maps each interface line by lowercased key onto an
 * Interface.Builder, checking numbers and parsing keys, addresses and DNS entries; the Interface
 * and the peers are then built together. Every rejected input surfaces as MappingException, often
 * with a null cause.
 */
package online.calsarex.client.android.tunnel;

import awg.network.MappingException;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.StringReader;
import java.net.InetAddress;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import org.amnezia.awg.config.Attribute;
import org.amnezia.awg.config.BadConfigException;
import org.amnezia.awg.config.Config;
import org.amnezia.awg.config.InetAddresses;
import org.amnezia.awg.config.InetNetwork;
import org.amnezia.awg.config.Interface;
import org.amnezia.awg.config.ParseException;
import org.amnezia.awg.crypto.Key;
import org.amnezia.awg.crypto.KeyFormatException;
import org.amnezia.awg.crypto.KeyPair;

/**
 * Утилиты для преобразования между модулями и работы с конфигурациями
 */
public final class ConfigMapper {

    /**
     * Парсит строку конфигурации в объект {@link Config}
     *
     * @param config Строка в формате wg-quick
     * @return Объект Config
     * @throws MappingException Если формат конфигурации неверен
     */
    public static Config parseConfig(final String config) throws MappingException {
        // Everything runs in one try, so a BadConfigException from either builder and an
        // IOException from the reader are each converted once, at the end.
        try {
            final BufferedReader reader = new BufferedReader(new StringReader(config));
            final var parser = new Config.Builder();
            final var interfaceSection = new ArrayList<String>();
            final var peerSection = new ArrayList<String>();
            String line;
            // These flags say which section the current lines belong to, and both false means no
            // header has been seen yet. hasInterfaceSection only records that some [Interface]
            // header appeared. Since interfaceSection is never cleared, lines from two [Interface]
            // blocks are merged into one list.
            boolean inInterfaceSection = false;
            boolean inPeerSection = false;
            boolean hasInterfaceSection = false;

            while ((line = reader.readLine()) != null) {
                // A '#' anywhere ends the useful part of the line, so "ListenPort = 51820 # home"
                // becomes "ListenPort = 51820" after the trim. A line that holds only a comment
                // becomes empty and is skipped.
                final int commentIndex = line.indexOf('#');
                if (commentIndex != -1) {
                    line = line.substring(0, commentIndex);
                }
                line = line.trim();
                if (line.isEmpty()) continue;

                // Any line starting with '[' is a header, and it first closes a running peer
                // block: its lines go to parsePeer and the list is cleared so the next [Peer]
                // starts empty. Interface lines need no such flush because they are parsed after
                // the loop.
                if (line.startsWith("[")) {
                    if (inPeerSection) {
                        parser.parsePeer(peerSection);
                        peerSection.clear();
                    }
                    // Headers are compared case-insensitively against the whole trimmed line, so
                    // "[peer]" is accepted but "[ Peer ]" or "[Proxy]" throws.
                    inInterfaceSection = "[Interface]".equalsIgnoreCase(line);
                    inPeerSection = "[Peer]".equalsIgnoreCase(line);
                    if (!inInterfaceSection && !inPeerSection) {
                        throw new MappingException(null);
                    }
                    if (inInterfaceSection) {
                        hasInterfaceSection = true;
                    }
                } else if (inInterfaceSection) {
                    interfaceSection.add(line);
                } else if (inPeerSection) {
                    peerSection.add(line);
                } else {
                    // An attribute line before any header belongs to no section and rejects the
                    // config.
                    throw new MappingException(null);
                }
            }

            // The last peer block has no following header to flush it, so it is handed over here.
            // A [Peer] header followed by no lines still passes an empty list.
            if (inPeerSection) {
                parser.parsePeer(peerSection);
            }

            // An input with only peers, or an empty or comment-only string, has no interface and
            // is rejected.
            if (!hasInterfaceSection) {
                throw new MappingException(null);
            }

            final var interfaceConfig = new Interface.Builder();
            for (final String attribute : interfaceSection) {
                // An empty result from Attribute.parse rejects the whole config rather than
                // skipping the line.
                final var parsedLine = Attribute.parse(attribute)
                        .orElseThrow(() -> new MappingException(null));
                final String key = parsedLine.getKey();

                final String value = parsedLine.getValue();
                switch (key.toLowerCase(Locale.ENGLISH)) {
                    case "privatekey": {
                        try {
                            // The private key is decoded from Base64 and wrapped as a KeyPair. A
                            // malformed key becomes a MappingException that carries the
                            // KeyFormatException.
                            final var privateKey = Key.fromBase64(value);
                            interfaceConfig.setKeyPair(new KeyPair(privateKey));
                        } catch (final KeyFormatException e) {
                            throw new MappingException(e);
                        }
                    }
                    break;

                    case "obfspsk": {
                        try {
                            // ObfsPsk uses the same Base64 decoding and failure mapping as
                            // PrivateKey.
                            interfaceConfig.setObfsPsk(Key.fromBase64(value));
                        } catch (final KeyFormatException e) {
                            throw new MappingException(e);
                        }
                    }
                    break;

                    case "listenport":
                        try {
                            // Two failures are told apart here. "abc" raises
                            // NumberFormatException, which is wrapped as the cause. "70000" parses
                            // but fails the 0–65535 check and throws with no cause, passing
                            // straight out because this catch takes only NumberFormatException.
                            final int port = Integer.parseInt(value);
                            if (port < 0 || port > 65535) {
                                throw new MappingException(null);
                            }
                            interfaceConfig.setListenPort(port);
                        } catch (final NumberFormatException e) {
                            throw new MappingException(e);
                        }
                        break;

                    case "mtu":
                        try {
                            final int mtu = Integer.parseInt(value);
                            // MTU is only checked for being non-negative, so 0 is accepted here.
                            if (mtu < 0)
                                throw new MappingException(null);
                            interfaceConfig.setMtu(mtu);
                        } catch (final NumberFormatException e) {
                            throw new MappingException(e);
                        }
                        break;

                    case "jc":
                        try {
                            // Jc, Jmin and Jmax are each only checked for being non-negative, and
                            // nothing here compares Jmin with Jmax.
                            final int junkCount = Integer.parseInt(value);
                            if (junkCount < 0)
                                throw new MappingException(null);
                            interfaceConfig.setJunkPacketCount(junkCount);
                        } catch (final NumberFormatException e) {
                            throw new MappingException(e);
                        }
                        break;

                    case "jmin":
                        try {
                            final int minJunkSize = Integer.parseInt(value);
                            if (minJunkSize < 0)
                                throw new MappingException(null);
                            interfaceConfig.setJunkPacketMinSize(minJunkSize);
                        } catch (final NumberFormatException e) {
                            throw new MappingException(e);
                        }
                        break;

                    case "jmax":
                        try {
                            final int maxJunkSize = Integer.parseInt(value);
                            if (maxJunkSize < 0)
                                throw new MappingException(null);
                            interfaceConfig.setJunkPacketMaxSize(maxJunkSize);
                        } catch (final NumberFormatException e) {
                            throw new MappingException(e);
                        }
                        break;

                    // I1–I5 and H1–H4 are stored as trimmed strings without any format check. A
                    // blank value clears one set by an earlier line (the builder does both).
                    case "i1":
                        interfaceConfig.setSpecialJunkI1(value);
                        break;

                    case "i2":
                        interfaceConfig.setSpecialJunkI2(value);
                        break;

                    case "i3":
                        interfaceConfig.setSpecialJunkI3(value);
                        break;

                    case "i4":
                        interfaceConfig.setSpecialJunkI4(value);
                        break;

                    case "i5":
                        interfaceConfig.setSpecialJunkI5(value);
                        break;

                    case "h1":
                        interfaceConfig.setInitPacketMagicHeader(value);
                        break;
                    case "h2":
                        interfaceConfig.setResponsePacketMagicHeader(value);
                        break;
                    case "h3":
                        interfaceConfig.setUnderloadPacketMagicHeader(value);
                        break;
                    case "h4":
                        interfaceConfig.setTransportPacketMagicHeader(value);
                        break;

                    case "s1":
                        try {
                            // S1 to S4 follow the same rule: any integer from 0 up is passed to
                            // the builder.
                            final int s1 = Integer.parseInt(value);
                            if (s1 < 0)
                                throw new MappingException(null);
                            interfaceConfig.setInitPacketJunkSize(s1);
                        } catch (final NumberFormatException e) {
                            throw new MappingException(e);
                        }
                        break;

                    case "s2":
                        try {
                            final int s2 = Integer.parseInt(value);
                            if (s2 < 0)
                                throw new MappingException(null);
                            interfaceConfig.setResponsePacketJunkSize(s2);
                        } catch (final NumberFormatException e) {
                            throw new MappingException(e);
                        }
                        break;

                    case "s3":
                        try {
                            final int s3 = Integer.parseInt(value);
                            if (s3 < 0)
                                throw new MappingException(null);
                            interfaceConfig.setCookieReplyPacketJunkSize(s3);
                        } catch (final NumberFormatException e) {
                            throw new MappingException(e);
                        }
                        break;

                    case "s4":
                        try {
                            final int s4 = Integer.parseInt(value);
                            if (s4 < 0)
                                throw new MappingException(null);
                            interfaceConfig.setTransportPacketJunkSize(s4);
                        } catch (final NumberFormatException e) {
                            throw new MappingException(e);
                        }
                        break;

                    case "address": {
                        try {
                            // Address may list several networks split by Attribute.LIST_SEPARATOR.
                            // Each is added in turn, and the first one that InetNetwork.parse
                            // rejects aborts the whole config.
                            for (final String address : Attribute.LIST_SEPARATOR.split(value)) {
                                final InetNetwork network = InetNetwork.parse(address);
                                interfaceConfig.addAddress(network);
                            }
                        } catch (final ParseException e) {
                            throw new MappingException(e);
                        }
                    }
                    break;

                    case "dns": {
                        try {
                            // Each DNS entry is first tried as an IP address and, if it parses,
                            // added as a server.
                            for (final String address : Attribute.LIST_SEPARATOR.split(value)) {
                                try {
                                    final InetAddress addr = InetAddresses.parse(address);
                                    interfaceConfig.addDnsServer(addr);
                                } catch (final ParseException e) {
                                    // не подошло как адрес — дальше проверим как домен
                                    if (e.getParsingClass() == InetAddress.class && InetAddresses.isHostname(address)) {
                                        interfaceConfig.addDnsSearchDomain(address);
                                    } else {
                                        throw e;
                                    }
                                }
                            }
                        } catch (ParseException e) {
                            throw new MappingException(e);
                        }
                    }
                    break;

                    case "includedapplications": {
                        // Application lists are split the same way, each entry is checked for
                        // null, and the result is passed to the builder as an unmodifiable list.
                        final List<String> apps = new ArrayList<>();
                        for (final String app : Attribute.LIST_SEPARATOR.split(value)) {
                            apps.add(Objects.requireNonNull(app));
                        }
                        interfaceConfig.includeApplications(Collections.unmodifiableList(apps));
                    }
                    break;

                    case "excludedapplications": {
                        final List<String> apps = new ArrayList<>();
                        for (final String app : Attribute.LIST_SEPARATOR.split(value)) {
                            apps.add(Objects.requireNonNull(app));
                        }
                        interfaceConfig.excludeApplications(Collections.unmodifiableList(apps));
                    }
                    break;

                    default:
                        // Any key not handled above, such as a misspelt "ListenPrt", rejects the
                        // config instead of being ignored.
                        throw new MappingException(null);
                } // switch
            } // for
            // The parser already holds the collected peers. It receives the built Interface, and
            // the Config is created from both. build() rejects an interface without PrivateKey (the
            // only interface key that must be present) and one with both included and excluded
            // application lists (either one alone is accepted).
            parser.setInterface(interfaceConfig.build());
            return parser.build();
        } catch (final BadConfigException e) {
            // A bad [Peer] block or a rejected interface.
            throw new MappingException(e);
        } catch (final IOException e) {
            // The method declares only MappingException, so an IOException from the reader is
            // rethrown unchecked.
            throw new RuntimeException(e);
        }
    } // parseConfig
} // class ConfigMapper
