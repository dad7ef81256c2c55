// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): the [Interface] section of a config:
// key pair, addresses, DNS servers and search domains, app lists, ListenPort, MTU and the AmneziaWG
// obfuscation values (Jc, Jmin, Jmax, S1-S4 as numbers; H1-H4, I1-I5 as text). Interface.Builder
// collects them; a number 0 or a blank text means "not set" (texts are stored trimmed).
package org.amnezia.awg.config;

import java.net.InetAddress;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Optional;
import java.util.Set;

import org.amnezia.awg.crypto.Key;
import org.amnezia.awg.crypto.KeyPair;

/**
 * Unlike the library's Interface, this stub has no static parse from config lines, no wg-quick or
 * userspace string output, and no equals or hashCode, so two Interfaces compare by identity.
 */
public final class Interface {
    /**
     * The built Interface keeps the Builder itself rather than copies, as the library makes.
     * Calling an add or set method on the Builder after build() therefore changes what this
     * Interface returns.
     */
    private final Builder b;

    private Interface(final Builder builder) {
        b = builder;
    }

    public KeyPair getKeyPair() {
        return b.keyPair;
    }

    public Optional<Key> getObfsPsk() {
        return b.obfsPsk;
    }

    public Set<InetNetwork> getAddresses() {
        return Collections.unmodifiableSet(b.addresses);
    }

    public Set<InetAddress> getDnsServers() {
        return Collections.unmodifiableSet(b.dnsServers);
    }

    public Set<String> getDnsSearchDomains() {
        return Collections.unmodifiableSet(b.dnsSearchDomains);
    }

    public Set<String> getIncludedApplications() {
        return Collections.unmodifiableSet(b.includedApplications);
    }

    public Set<String> getExcludedApplications() {
        return Collections.unmodifiableSet(b.excludedApplications);
    }

    public Optional<Integer> getListenPort() {
        return b.listenPort;
    }

    public Optional<Integer> getMtu() {
        return b.mtu;
    }

    public Optional<Integer> getJunkPacketCount() {
        return b.junkPacketCount;
    }

    public Optional<Integer> getJunkPacketMinSize() {
        return b.junkPacketMinSize;
    }

    public Optional<Integer> getJunkPacketMaxSize() {
        return b.junkPacketMaxSize;
    }

    public Optional<Integer> getInitPacketJunkSize() {
        return b.initPacketJunkSize;
    }

    public Optional<Integer> getResponsePacketJunkSize() {
        return b.responsePacketJunkSize;
    }

    public Optional<Integer> getCookieReplyPacketJunkSize() {
        return b.cookieReplyPacketJunkSize;
    }

    public Optional<Integer> getTransportPacketJunkSize() {
        return b.transportPacketJunkSize;
    }

    public Optional<String> getInitPacketMagicHeader() {
        return b.initPacketMagicHeader;
    }

    public Optional<String> getResponsePacketMagicHeader() {
        return b.responsePacketMagicHeader;
    }

    public Optional<String> getUnderloadPacketMagicHeader() {
        return b.underloadPacketMagicHeader;
    }

    public Optional<String> getTransportPacketMagicHeader() {
        return b.transportPacketMagicHeader;
    }

    public Optional<String> getSpecialJunkI1() {
        return b.specialJunkI1;
    }

    public Optional<String> getSpecialJunkI2() {
        return b.specialJunkI2;
    }

    public Optional<String> getSpecialJunkI3() {
        return b.specialJunkI3;
    }

    public Optional<String> getSpecialJunkI4() {
        return b.specialJunkI4;
    }

    public Optional<String> getSpecialJunkI5() {
        return b.specialJunkI5;
    }

    public static final class Builder {
        private final Set<InetNetwork> addresses = new LinkedHashSet<>();
        private final Set<InetAddress> dnsServers = new LinkedHashSet<>();
        private final Set<String> dnsSearchDomains = new LinkedHashSet<>();
        private final Set<String> includedApplications = new LinkedHashSet<>();
        private final Set<String> excludedApplications = new LinkedHashSet<>();
        private KeyPair keyPair;
        private Optional<Key> obfsPsk = Optional.empty();
        private Optional<Integer> listenPort = Optional.empty();
        private Optional<Integer> mtu = Optional.empty();
        private Optional<Integer> junkPacketCount = Optional.empty();
        private Optional<Integer> junkPacketMinSize = Optional.empty();
        private Optional<Integer> junkPacketMaxSize = Optional.empty();
        private Optional<Integer> initPacketJunkSize = Optional.empty();
        private Optional<Integer> responsePacketJunkSize = Optional.empty();
        private Optional<Integer> cookieReplyPacketJunkSize = Optional.empty();
        private Optional<Integer> transportPacketJunkSize = Optional.empty();
        private Optional<String> initPacketMagicHeader = Optional.empty();
        private Optional<String> responsePacketMagicHeader = Optional.empty();
        private Optional<String> underloadPacketMagicHeader = Optional.empty();
        private Optional<String> transportPacketMagicHeader = Optional.empty();
        private Optional<String> specialJunkI1 = Optional.empty();
        private Optional<String> specialJunkI2 = Optional.empty();
        private Optional<String> specialJunkI3 = Optional.empty();
        private Optional<String> specialJunkI4 = Optional.empty();
        private Optional<String> specialJunkI5 = Optional.empty();

        private static Optional<Integer> number(final int value) {
            return value == 0 ? Optional.empty() : Optional.of(value);
        }

        private static Optional<String> text(final String value) {
            return value == null || value.trim().isEmpty() ? Optional.empty() : Optional.of(value.trim());
        }

        /** Checks that the key pair is set and that at most one of the app lists is used. */
        public Interface build() throws BadConfigException {
            if (keyPair == null) throw new BadConfigException("[Interface] has no PrivateKey", null);
            if (!includedApplications.isEmpty() && !excludedApplications.isEmpty()) {
                throw new BadConfigException("IncludedApplications and ExcludedApplications both set", null);
            }
            return new Interface(this);
        }

        public Builder setKeyPair(final KeyPair keyPair) {
            this.keyPair = keyPair;
            return this;
        }

        public Builder setObfsPsk(final Key obfsPsk) {
            this.obfsPsk = Optional.of(obfsPsk);
            return this;
        }

        public Builder addAddress(final InetNetwork address) {
            addresses.add(address);
            return this;
        }

        public Builder addDnsServer(final InetAddress dnsServer) {
            dnsServers.add(dnsServer);
            return this;
        }

        public Builder addDnsSearchDomain(final String dnsSearchDomain) {
            dnsSearchDomains.add(dnsSearchDomain);
            return this;
        }

        public Builder includeApplications(final Collection<String> applications) {
            includedApplications.addAll(applications);
            return this;
        }

        public Builder excludeApplications(final Collection<String> applications) {
            excludedApplications.addAll(applications);
            return this;
        }

        /**
         * The library throws BadConfigException for a port outside 0 to 65535. This stub takes any
         * int: -1 gives Optional.of(-1), and only 0 becomes empty.
         */
        public Builder setListenPort(final int listenPort) {
            this.listenPort = number(listenPort);
            return this;
        }

        /**
         * The library rejects a negative MTU with BadConfigException, while this stub stores it:
         * setMtu(-5) yields Optional.of(-5).
         */
        public Builder setMtu(final int mtu) {
            this.mtu = number(mtu);
            return this;
        }

        public Builder setJunkPacketCount(final int junkPacketCount) {
            this.junkPacketCount = number(junkPacketCount);
            return this;
        }

        public Builder setJunkPacketMinSize(final int junkPacketMinSize) {
            this.junkPacketMinSize = number(junkPacketMinSize);
            return this;
        }

        public Builder setJunkPacketMaxSize(final int junkPacketMaxSize) {
            this.junkPacketMaxSize = number(junkPacketMaxSize);
            return this;
        }

        public Builder setInitPacketJunkSize(final int initPacketJunkSize) {
            this.initPacketJunkSize = number(initPacketJunkSize);
            return this;
        }

        public Builder setResponsePacketJunkSize(final int responsePacketJunkSize) {
            this.responsePacketJunkSize = number(responsePacketJunkSize);
            return this;
        }

        public Builder setCookieReplyPacketJunkSize(final int cookieReplyPacketJunkSize) {
            this.cookieReplyPacketJunkSize = number(cookieReplyPacketJunkSize);
            return this;
        }

        public Builder setTransportPacketJunkSize(final int transportPacketJunkSize) {
            this.transportPacketJunkSize = number(transportPacketJunkSize);
            return this;
        }

        public Builder setInitPacketMagicHeader(final String initPacketMagicHeader) {
            this.initPacketMagicHeader = text(initPacketMagicHeader);
            return this;
        }

        public Builder setResponsePacketMagicHeader(final String responsePacketMagicHeader) {
            this.responsePacketMagicHeader = text(responsePacketMagicHeader);
            return this;
        }

        public Builder setUnderloadPacketMagicHeader(final String underloadPacketMagicHeader) {
            this.underloadPacketMagicHeader = text(underloadPacketMagicHeader);
            return this;
        }

        public Builder setTransportPacketMagicHeader(final String transportPacketMagicHeader) {
            this.transportPacketMagicHeader = text(transportPacketMagicHeader);
            return this;
        }

        public Builder setSpecialJunkI1(final String specialJunkI1) {
            this.specialJunkI1 = text(specialJunkI1);
            return this;
        }

        public Builder setSpecialJunkI2(final String specialJunkI2) {
            this.specialJunkI2 = text(specialJunkI2);
            return this;
        }

        public Builder setSpecialJunkI3(final String specialJunkI3) {
            this.specialJunkI3 = text(specialJunkI3);
            return this;
        }

        public Builder setSpecialJunkI4(final String specialJunkI4) {
            this.specialJunkI4 = text(specialJunkI4);
            return this;
        }

        public Builder setSpecialJunkI5(final String specialJunkI5) {
            this.specialJunkI5 = text(specialJunkI5);
            return this;
        }
    }
}
