/*
 * Answers remote-config reads from a map of kotlinx JSON elements, turning each stored element
 * into a boolean, long or string. Each getter falls back step by step through looser readings of a
 * primitive, and returns a fixed default (false, 0 or the empty string) for a missing key or an
 * element it cannot convert. Nothing here fills the map; until it is replaced, every read returns
 * the default.
 */
package online.calsarex.client.android.core.remoteconfig;

import awg.share.remoteconfig.RemoteConfigInterface;

import java.util.Locale;
import java.util.Map;

import kotlin.collections.MapsKt;
import kotlin.text.StringsKt;

import kotlinx.serialization.json.JsonArray;
import kotlinx.serialization.json.JsonElement;
import kotlinx.serialization.json.JsonElementKt;
import kotlinx.serialization.json.JsonNull;
import kotlinx.serialization.json.JsonObject;
import kotlinx.serialization.json.JsonPrimitive;

public final class StaticJsonRemoteConfigSource implements RemoteConfigInterface {
    /**
     * Public and replaceable; RemoteConfigProxy reads it directly to decide whether this source
     * serves a key.
     */
    public Map entries = MapsKt.emptyMap();

    public final boolean getBoolean(String str) {
        JsonElement jsonElement = (JsonElement) this.entries.get(str);
        if (jsonElement != null && (jsonElement instanceof JsonPrimitive)) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
            Boolean booleanOrNull = JsonElementKt.getBooleanOrNull(jsonPrimitive);
            if (booleanOrNull != null) {
                return booleanOrNull.booleanValue();
            }
            // JsonNull is treated as having no content, so it skips the text checks and ends at
            // false.
            String content = jsonPrimitive instanceof JsonNull ? null : jsonPrimitive.getContent();
            String lowerCase = content != null ? content.toLowerCase(Locale.ROOT) : null;
            if (lowerCase != null) {
                // Each hash branch is confirmed with equals, so only the exact lowercased texts
                // "true", "1", "false" and "0" match; for example "TRUE" gives true, while "yes"
                // falls through to false.
                int hashCode = lowerCase.hashCode();
                if (hashCode != 48) {
                    if (hashCode != 49) {
                        if (hashCode != 3569038) {
                            if (hashCode == 97196323 && lowerCase.equals("false")) {
                                return false;
                            }
                        } else if (lowerCase.equals("true")) {
                            return true;
                        }
                    } else if (lowerCase.equals("1")) {
                        return true;
                    }
                } else if (lowerCase.equals("0")) {
                    return false;
                }
            }
        }
        // Reached for a missing key, a JsonArray or JsonObject, or unrecognised text.
        return false;
    }

    public final long getLong(String str) {
        Number parsedLong;
        JsonElement jsonElement = (JsonElement) this.entries.get(str);
        if (jsonElement != null && (jsonElement instanceof JsonPrimitive)) {
            JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
            // A malformed number gives null here, so the string fallbacks below still run.
            parsedLong = JsonElementKt.getLongOrNull(jsonPrimitive);
            if (parsedLong != null) {
                return parsedLong.longValue();
            }
            String content = jsonPrimitive instanceof JsonNull ? null : jsonPrimitive.getContent();
            Long longOrNull = content != null ? StringsKt.toLongOrNull(content) : null;
            if (longOrNull != null) {
                return longOrNull.longValue();
            }
            // Unlike the line above, there is no JsonNull guard here; JsonNull's content does not
            // parse as a double, so it still ends at 0.
            Double doubleOrNull2 = StringsKt.toDoubleOrNull(jsonPrimitive.getContent());
            if (doubleOrNull2 != null) {
                // The Java cast drops the fraction toward zero and saturates, so "3.9" gives 3,
                // "-3.9" gives -3, "1e30" gives Long.MAX_VALUE and "NaN" gives 0.
                return (long) doubleOrNull2.doubleValue();
            }
        }
        return 0L;
    }

    public final String getString(String str) {
        JsonElement jsonElement = (JsonElement) this.entries.get(str);
        if (jsonElement != null) {
            if (jsonElement instanceof JsonPrimitive) {
                JsonPrimitive jsonPrimitive = (JsonPrimitive) jsonElement;
                // String primitives come back unquoted through getContent; JsonNull falls to its
                // toString form.
                return (jsonPrimitive instanceof JsonNull ? null : jsonPrimitive.getContent()) == null ? jsonPrimitive.toString() : jsonPrimitive.getContent();
            }
            // Arrays and objects come back as their JSON text, so callers can parse them again.
            if ((jsonElement instanceof JsonArray) || (jsonElement instanceof JsonObject)) {
                return jsonElement.toString();
            }
        }
        return "";
    }
}
