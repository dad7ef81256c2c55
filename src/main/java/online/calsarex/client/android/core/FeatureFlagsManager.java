/*
 * Reads feature flags from Firebase Remote Config, asking ContextUtils whether the device is a TV
 * to pick which key to read.
 */
package online.calsarex.client.android.core;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import online.calsarex.client.android.util.ContextUtils;

public final class FeatureFlagsManager {
    public final FirebaseRemoteConfig config;
    public final ContextUtils utils;

    public FeatureFlagsManager(FirebaseRemoteConfig firebaseRemoteConfig, ContextUtils contextUtils) {
        this.config = firebaseRemoteConfig;
        this.utils = contextUtils;
    }

    /**
     * Reads the TV key when isTv() is true and the mobile key otherwise, so each call reads
     * exactly one key.
     */
    public final boolean isFreeModeV1Enabled() {
        return this.utils.isTv() ? this.config.getBoolean("is_tv_free_mode_v1_enabled") : this.config.getBoolean("is_mobile_free_mode_v1_enabled");
    }
}
