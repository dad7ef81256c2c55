package awg.share.remoteconfig;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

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
        return this.remoteConfig.getBoolean(key);
    }

    /**
     * When the key is missing in both sources this returns 0, which callers cannot tell apart from
     * a stored 0.
     */
    @Override
    public final long getLong(String key) {
        return this.remoteConfig.getLong(key);
    }

    /**
     * Any non-null activated string wins, including an empty one, so defaults are consulted only
     * when the activated value is absent.
     */
    @Override
    public final String getString(String key) {
        return this.remoteConfig.getString(key);
    }
}
