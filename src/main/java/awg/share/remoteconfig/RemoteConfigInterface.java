/*
 * Typed key lookups for remote config values, one getter per value type.
 */
package awg.share.remoteconfig;

public interface RemoteConfigInterface {
    boolean getBoolean(String key);

    long getLong(String key);

    String getString(String key);
}
