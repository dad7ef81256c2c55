package online.calsarex.client.android.core;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import kotlinx.serialization.json.Json;

import online.calsarex.client.android.tunnel.ConfigMapper;

/**
 * Reads the key a user enters on the magic-code screen.
 */
public final class MagicConfigDecoder {

    public final Json json;

    public MagicConfigDecoder(ConfigMapper configMapper, Json json) {
        this.json = json;
    }

    /**
     * A key holding an "[Interface]" section is a raw AWG config and is checked with
     * ConfigMapper.parseConfig. Any other key is a VpnConfig as JSON, plain or Base64 (standard or
     * URL-safe). An empty key, or one that neither reading accepts, is an InvalidConfig.
     */
    public final MagicConfigParseResult parseAuthConfig(String input) {
        String key = input.trim();
        if (key.isEmpty()) {
            return new MagicConfigParseResult.InvalidConfig(MagicConfigParseError.EMPTY_INPUT);
        }
        if (key.contains("[Interface]")) {
            try {
                ConfigMapper.parseConfig(key);
                return new MagicConfigParseResult.RawAwgConfig(key);
            } catch (Exception e) {
                return new MagicConfigParseResult.InvalidConfig(MagicConfigParseError.UNSUPPORTED_FORMAT);
            }
        }
        String text = key;
        if (!key.startsWith("{")) {
            try {
                text = new String(Base64.getMimeDecoder().decode(key.replace('-', '+').replace('_', '/')), StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return new MagicConfigParseResult.InvalidConfig(MagicConfigParseError.DECODE_FAILED);
            }
        }
        try {
            return new MagicConfigParseResult.EncodedRequestConfig(json.decodeFromString(VpnConfig.Companion.serializer(), text));
        } catch (Exception e) {
            return new MagicConfigParseResult.InvalidConfig(MagicConfigParseError.DECODE_FAILED);
        }
    }
}
