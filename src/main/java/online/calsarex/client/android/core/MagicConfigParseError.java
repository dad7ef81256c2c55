/*
 * Reasons a key is rejected, carried by MagicConfigParseResult$InvalidConfig.
 */
package online.calsarex.client.android.core;

public enum MagicConfigParseError {
    EMPTY_INPUT,
    DECODE_FAILED,
    UNSUPPORTED_FORMAT;

    private MagicConfigParseError() {
    }
}
