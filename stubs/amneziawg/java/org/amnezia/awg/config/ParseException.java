// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): the error raised when a config value
// (an address, a network, an endpoint) cannot be parsed. It names the type that failed to parse.
package org.amnezia.awg.config;

public class ParseException extends Exception {
    private final Class<?> parsingClass;

    public ParseException(final Class<?> parsingClass, final CharSequence text, final String message) {
        super("Cannot parse " + parsingClass.getSimpleName() + " \"" + text + "\": " + message);
        this.parsingClass = parsingClass;
    }

    public ParseException(final Class<?> parsingClass, final CharSequence text, final Throwable cause) {
        super("Cannot parse " + parsingClass.getSimpleName() + " \"" + text + "\"", cause);
        this.parsingClass = parsingClass;
    }

    public Class<?> getParsingClass() {
        return parsingClass;
    }
}
