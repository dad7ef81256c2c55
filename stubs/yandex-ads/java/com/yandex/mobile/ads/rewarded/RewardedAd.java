// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): a loaded rewarded ad. The app only
// holds it as a type; the stand-in loader never produces one.
package com.yandex.mobile.ads.rewarded;

public interface RewardedAd {
}
