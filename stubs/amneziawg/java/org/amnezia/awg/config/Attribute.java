// Stand-in for the AmneziaWG tunnel library (org.amnezia.awg): one "Key = Value" line of a wg-quick
// config, the list separator of wg-quick ("a, b,c") and joining a list back into one value.
package org.amnezia.awg.config;

import java.util.Iterator;
import java.util.Optional;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class Attribute {
    public static final Pattern LIST_SEPARATOR = Pattern.compile("\\s*,\\s*");
    private static final Pattern LINE_PATTERN = Pattern.compile("(\\w+)\\s*=\\s*([^#]*)");

    private final String key;
    private final String value;

    private Attribute(final String key, final String value) {
        this.key = key;
        this.value = value;
    }

    /** Splits a line into key and value (trimmed, may be blank); empty when the line is not key = value. */
    public static Optional<Attribute> parse(final CharSequence line) {
        final Matcher matcher = LINE_PATTERN.matcher(line);
        if (!matcher.matches()) return Optional.empty();
        return Optional.of(new Attribute(matcher.group(1), matcher.group(2).trim()));
    }

    /** Joins the values with ", ", as wg-quick writes a list. */
    public static String join(final Iterable<?> values) {
        final StringBuilder sb = new StringBuilder();
        final Iterator<?> it = values.iterator();
        while (it.hasNext()) {
            sb.append(it.next());
            if (it.hasNext()) sb.append(", ");
        }
        return sb.toString();
    }

    public String getKey() {
        return key;
    }

    public String getValue() {
        return value;
    }
}
