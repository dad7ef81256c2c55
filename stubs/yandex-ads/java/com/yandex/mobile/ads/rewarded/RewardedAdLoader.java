// Stand-in for the Yandex Mobile Ads SDK (com.yandex.mobile.ads): the loader of rewarded ads. The app
// only creates it (a Koin single); it loads no ad.
package com.yandex.mobile.ads.rewarded;

import android.content.Context;

public final class RewardedAdLoader {
    public RewardedAdLoader(final Context context) {
    }
}
