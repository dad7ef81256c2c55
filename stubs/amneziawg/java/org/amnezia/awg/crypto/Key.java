// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): a 32-byte Curve25519 key, read from and
// written as standard base64 (44 characters, as in wg-quick configs).
package org.amnezia.awg.crypto;

import java.util.Arrays;
import java.util.Base64;

public final class Key {
    public static final int LENGTH = 32;

    private final byte[] key;

    Key(final byte[] key) {
        this.key = key.clone();
    }

    public static Key fromBase64(final String str) throws KeyFormatException {
        final byte[] bytes;
        try {
            bytes = Base64.getDecoder().decode(str);
        } catch (final IllegalArgumentException e) {
            throw new KeyFormatException("Key is not valid base64", e);
        }
        if (bytes.length != LENGTH) throw new KeyFormatException("Key is not " + LENGTH + " bytes", null);
        return new Key(bytes);
    }

    public byte[] getBytes() {
        return key.clone();
    }

    public String toBase64() {
        return Base64.getEncoder().encodeToString(key);
    }

    @Override
    public boolean equals(final Object obj) {
        return obj instanceof Key && Arrays.equals(((Key) obj).key, key);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(key);
    }
}
