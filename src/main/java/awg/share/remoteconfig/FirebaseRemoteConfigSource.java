package awg.share.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.internal.ConfigContainer;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import org.json.JSONException;

/**
 * Each read tries activated values first, then in-app defaults, then a fixed fallback of false, 0
 * or the empty string. Reads go through blocking cache access, so each call can wait on the
 * caches.
 */
public final class FirebaseRemoteConfigSource implements RemoteConfigInterface {
    public final FirebaseRemoteConfig remoteConfig;

    public FirebaseRemoteConfigSource(FirebaseRemoteConfig firebaseRemoteConfig) {
        this.remoteConfig = firebaseRemoteConfig;
    }

    /**
     * An activated value counts only if it matches the true or false pattern. Any other text falls
     * through to the defaults. Listeners fire only when an activated value is returned.
     */
    @Override
    public final boolean getBoolean(String key) {
        ConfigGetParameterHandler configGetParameterHandler = this.remoteConfig.getHandler;
        boolean value = false;
        String stringFromCache = ConfigGetParameterHandler.getStringFromCache(configGetParameterHandler.activatedConfigsCache, key);
        if (stringFromCache != null) {
            if (ConfigGetParameterHandler.TRUE_REGEX.matcher(stringFromCache).matches()) {
                configGetParameterHandler.callListeners(key, configGetParameterHandler.activatedConfigsCache.getBlocking());
                return true;
            } else if (ConfigGetParameterHandler.FALSE_REGEX.matcher(stringFromCache).matches()) {
                configGetParameterHandler.callListeners(key, configGetParameterHandler.activatedConfigsCache.getBlocking());
                return false;
            }
        }
        // Default values never notify listeners. A default that is missing or matches neither
        // pattern is logged and read as false.
        String stringFromCache2 = ConfigGetParameterHandler.getStringFromCache(configGetParameterHandler.defaultConfigsCache, key);
        if (stringFromCache2 != null) {
            if (ConfigGetParameterHandler.TRUE_REGEX.matcher(stringFromCache2).matches()) {
                value = true;
            } else if (!ConfigGetParameterHandler.FALSE_REGEX.matcher(stringFromCache2).matches()) {
                ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Boolean");
            }
        } else {
            ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Boolean");
        }
        return value;
    }

    @Override
    public final long getLong(String key) {
        ConfigGetParameterHandler configGetParameterHandler = this.remoteConfig.getHandler;
        Long l = null;
        // This is null when nothing has been activated. A missing or non-numeric key throws
        // JSONException, which is treated as absent.
        ConfigContainer blocking = configGetParameterHandler.activatedConfigsCache.getBlocking();
        if (blocking != null) {
            try {
                l = Long.valueOf(blocking.configsJson.getLong(key));
            } catch (JSONException unused) {
            }
        }
        if (l != null) {
            // Listeners fire only for activated values, as in getBoolean and getString.
            configGetParameterHandler.callListeners(key, configGetParameterHandler.activatedConfigsCache.getBlocking());
            return l.longValue();
        }
        ConfigContainer blocking2 = configGetParameterHandler.defaultConfigsCache.getBlocking();
        if (blocking2 != null) {
            try {
                l = Long.valueOf(blocking2.configsJson.getLong(key));
            } catch (JSONException unused2) {
            }
        }
        if (l != null) {
            return l.longValue();
        }
        // When the key is missing in both sources this logs and returns 0, which callers cannot
        // tell apart from a stored 0.
        ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "Long");
        return 0L;
    }

    @Override
    public final String getString(String key) {
        String value;
        ConfigGetParameterHandler configGetParameterHandler = this.remoteConfig.getHandler;
        // Any non-null activated string wins, including an empty one, so defaults are consulted
        // only when the activated value is absent.
        String stringFromCache = ConfigGetParameterHandler.getStringFromCache(configGetParameterHandler.activatedConfigsCache, key);
        if (stringFromCache != null) {
            configGetParameterHandler.callListeners(key, configGetParameterHandler.activatedConfigsCache.getBlocking());
            value = stringFromCache;
        } else {
            String stringFromCache2 = ConfigGetParameterHandler.getStringFromCache(configGetParameterHandler.defaultConfigsCache, key);
            if (stringFromCache2 != null) {
                value = stringFromCache2;
            } else {
                ConfigGetParameterHandler.logParameterValueDoesNotExist(key, "String");
                value = "";
            }
        }
        return value;
    }
}
