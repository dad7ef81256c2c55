// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): the error raised when a key is not 32
// bytes of valid base64.
package org.amnezia.awg.crypto;

public class KeyFormatException extends Exception {
    public KeyFormatException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
