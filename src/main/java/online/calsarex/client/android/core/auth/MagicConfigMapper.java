/*
 * Holds a kotlinx Json instance given at construction and defines no mapping methods.
 */
package online.calsarex.client.android.core.auth;

import kotlinx.serialization.json.Json;

public final class MagicConfigMapper {
    public final Json json;

    public MagicConfigMapper(Json json) {
        this.json = json;
    }
}
