/*
 * Result of parseAuthConfig for a key containing "[Interface]" that ConfigMapper.parseConfig
 * accepted. rawConfig holds the trimmed key text, not a parsed form. Two results are equal when
 * their strings match exactly, including case and inner whitespace.
 */
package online.calsarex.client.android.core;

import androidx.collection.ObjectListKt$$ExternalSyntheticOutline0;

public final class MagicConfigParseResult$RawAwgConfig implements MagicConfigParseResult {

    public final String rawConfig;

    public MagicConfigParseResult$RawAwgConfig(String rawConfig) {
        this.rawConfig = rawConfig;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {

            if (other instanceof MagicConfigParseResult$RawAwgConfig) {
                MagicConfigParseResult$RawAwgConfig rawAwg = (MagicConfigParseResult$RawAwgConfig) other;

                // Compares string content, so hashCode uses rawConfig.hashCode to stay consistent
                // with this.
                if (!rawConfig.equals(rawAwg.rawConfig)) {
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
        return rawConfig.hashCode();
    }

    @Override
    public final String toString() {
        return ObjectListKt$$ExternalSyntheticOutline0.m("RawAwgConfig(rawConfig=", rawConfig, ")");
    }
}
