// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): a private key and the public key derived
// from it for real by X25519 (RFC 7748): the clamped private scalar times the base point u = 9, computed
// with a Montgomery ladder in BigInteger arithmetic modulo 2^255 - 19.
package org.amnezia.awg.crypto;

import java.math.BigInteger;

public final class KeyPair {
    private static final BigInteger P = BigInteger.ONE.shiftLeft(255).subtract(BigInteger.valueOf(19));
    private static final BigInteger A24 = BigInteger.valueOf(121665);
    private static final BigInteger BASE_U = BigInteger.valueOf(9);

    private final Key privateKey;
    private final Key publicKey;

    public KeyPair(final Key privateKey) {
        this.privateKey = privateKey;
        this.publicKey = new Key(x25519(privateKey.getBytes(), BASE_U));
    }

    public Key getPrivateKey() {
        return privateKey;
    }

    public Key getPublicKey() {
        return publicKey;
    }

    /** RFC 7748 section 5: scalar multiplication on Curve25519, returning the u-coordinate (little-endian). */
    private static byte[] x25519(final byte[] scalar, final BigInteger u) {
        final byte[] k = scalar.clone();
        k[0] &= (byte) 248;
        k[31] &= 127;
        k[31] |= 64;
        final BigInteger kn = fromLittleEndian(k);
        final BigInteger x1 = u;
        BigInteger x2 = BigInteger.ONE;
        BigInteger z2 = BigInteger.ZERO;
        BigInteger x3 = u;
        BigInteger z3 = BigInteger.ONE;
        boolean swap = false;
        for (int t = 254; t >= 0; t--) {
            final boolean kt = kn.testBit(t);
            if (swap ^ kt) {
                BigInteger tmp = x2;
                x2 = x3;
                x3 = tmp;
                tmp = z2;
                z2 = z3;
                z3 = tmp;
            }
            swap = kt;
            final BigInteger a = x2.add(z2).mod(P);
            final BigInteger aa = a.multiply(a).mod(P);
            final BigInteger b = x2.subtract(z2).mod(P);
            final BigInteger bb = b.multiply(b).mod(P);
            final BigInteger e = aa.subtract(bb).mod(P);
            final BigInteger c = x3.add(z3).mod(P);
            final BigInteger d = x3.subtract(z3).mod(P);
            final BigInteger da = d.multiply(a).mod(P);
            final BigInteger cb = c.multiply(b).mod(P);
            x3 = da.add(cb).pow(2).mod(P);
            z3 = x1.multiply(da.subtract(cb).pow(2)).mod(P);
            x2 = aa.multiply(bb).mod(P);
            z2 = e.multiply(aa.add(A24.multiply(e))).mod(P);
        }
        if (swap) {
            x2 = x3;
            z2 = z3;
        }
        return toLittleEndian(x2.multiply(z2.modPow(P.subtract(BigInteger.valueOf(2)), P)).mod(P));
    }

    private static BigInteger fromLittleEndian(final byte[] bytes) {
        final byte[] be = new byte[bytes.length];
        for (int i = 0; i < bytes.length; i++) be[i] = bytes[bytes.length - 1 - i];
        return new BigInteger(1, be);
    }

    private static byte[] toLittleEndian(final BigInteger n) {
        final byte[] out = new byte[Key.LENGTH];
        final byte[] be = n.toByteArray();
        for (int i = 0; i < out.length && i < be.length; i++) out[i] = be[be.length - 1 - i];
        return out;
    }
}
