// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): told when the SDK has initialised.
package com.yandex.mobile.ads.common;

public interface InitializationListener {
    void onInitializationCompleted();
}
