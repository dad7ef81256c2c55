// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): the ad service has nothing to set up
// here, so initialisation completes at once and the listener is called.
package com.yandex.mobile.ads.common;

import android.content.Context;

public final class YandexAds {
    private YandexAds() {
    }

    public static void initialize(final Context context, final InitializationListener listener) {
        listener.onInitializationCompleted();
    }
}
