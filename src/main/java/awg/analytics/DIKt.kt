/*
 * Koin factories supply Firebase analytics from the Android context and an AnalyticsTracker built
 * on it.
 */
package awg.analytics

import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module

val analyticsModule = module {
    factory {
        FirebaseAnalytics.getInstance(androidContext())
    }
    factory {
        // Each injection builds a new tracker; get() resolves the factory above.
        AnalyticsTracker(get())
    }
}
