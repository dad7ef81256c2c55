package online.calsarex.client.android.core;

import kotlinx.serialization.json.Json;

import online.calsarex.client.android.tunnel.ConfigMapper;

/**
 * Its only field is the given Json instance.
 */
public final class MagicConfigDecoder {

    public final Json json;

    public MagicConfigDecoder(ConfigMapper configMapper, Json json) {
        this.json = json;
    }
}
