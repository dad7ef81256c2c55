/*
 * Result of parseAuthConfig when the key decodes as a JSON VpnConfig, either directly or after
 * Base64 decoding. Equality and hashing delegate to the wrapped VpnConfig, so two results are
 * equal when their configs are.
 */
package online.calsarex.client.android.core;

public final class MagicConfigParseResult$EncodedRequestConfig implements MagicConfigParseResult {

    public final VpnConfig config;

    public MagicConfigParseResult$EncodedRequestConfig(VpnConfig config) {
        this.config = config;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {

            if (other instanceof MagicConfigParseResult$EncodedRequestConfig) {
                MagicConfigParseResult$EncodedRequestConfig request = (MagicConfigParseResult$EncodedRequestConfig) other;

                // config is dereferenced directly here and in hashCode, so it must not be null.
                if (!config.equals(request.config)) {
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
        return config.hashCode();
    }

    @Override
    public final String toString() {
        return "EncodedRequestConfig(config=" + config + ")";
    }
}
