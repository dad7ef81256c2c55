// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): the error raised when a [Peer] block or
// a built [Interface] is not a valid config.
package org.amnezia.awg.config;

public class BadConfigException extends Exception {
    public BadConfigException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
