/*
 * Result of parseAuthConfig for a rejected key. reason is EMPTY_INPUT for a blank key,
 * UNSUPPORTED_FORMAT when an "[Interface]" key fails ConfigMapper.parseConfig, and DECODE_FAILED
 * when Base64 or JSON decoding fails.
 */
package online.calsarex.client.android.core;

public final class MagicConfigParseResult$InvalidConfig implements MagicConfigParseResult {

    public final MagicConfigParseError reason;

    public MagicConfigParseResult$InvalidConfig(MagicConfigParseError reason) {
        this.reason = reason;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {

            if (other instanceof MagicConfigParseResult$InvalidConfig) {
                MagicConfigParseResult$InvalidConfig invalid = (MagicConfigParseResult$InvalidConfig) other;

                // Enum constants are unique, so identity decides equality; two results with the
                // same reason are equal.
                if (!(reason == invalid.reason)) {
                    return false;
                }
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public final int hashCode() {
        return reason.hashCode();
    }

    @Override
    public final String toString() {
        return "InvalidConfig(reason=" + reason + ")";
    }
}
