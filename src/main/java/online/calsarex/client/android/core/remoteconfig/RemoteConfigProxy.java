/*
 * Serves remote-config reads by choosing, per key, between a Firebase-backed source and a static
 * JSON source, then passing the call to the chosen one. getBoolean, getLong and getString all go
 * through resolveSource, so every read of a key uses the same routing. The static source's entries
 * map is read on each call, so what it holds at call time decides where a key is served from.
 */
package online.calsarex.client.android.core.remoteconfig;

import awg.share.remoteconfig.RemoteConfigInterface;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class RemoteConfigProxy implements RemoteConfigInterface {
    /**
     * Keys that always go to Firebase, even when the static source holds them.
     */
    public final Set firebaseOnlyKeys;
    public final RemoteConfigInterface firebaseSource;
    /**
     * An empty set means no restriction, so every key present in the static entries may be served
     * statically.
     */
    public final Set overrideKeys;
    public final StaticJsonRemoteConfigSource staticSource;

    public RemoteConfigProxy(RemoteConfigInterface remoteConfigInterface, StaticJsonRemoteConfigSource staticJsonRemoteConfigSource) {
        // Example: "update_config_android" always resolves to firebaseSource; any other key found
        // in staticSource.entries resolves to staticSource, and a key not found there goes to
        // Firebase.
        Set keys = SetsKt.setOf("update_config_android");
        this.firebaseSource = remoteConfigInterface;
        this.staticSource = staticJsonRemoteConfigSource;
        this.overrideKeys = SetsKt.emptySet();
        this.firebaseOnlyKeys = keys;
    }

    public final boolean getBoolean(String str) {
        return resolveSource(str).getBoolean(str);
    }

    public final long getLong(String str) {
        return resolveSource(str).getLong(str);
    }

    public final String getString(String str) {
        return resolveSource(str).getString(str);
    }

    // Static values win unless the key is Firebase-only or not in the override set.
    public final RemoteConfigInterface resolveSource(String str) {
        if (!this.firebaseOnlyKeys.contains(str)) {
            StaticJsonRemoteConfigSource staticJsonRemoteConfigSource = this.staticSource;
            if (staticJsonRemoteConfigSource.entries.containsKey(str) && (this.overrideKeys.isEmpty() || this.overrideKeys.contains(str))) {
                return staticJsonRemoteConfigSource;
            }
        }
        return this.firebaseSource;
    }
}
