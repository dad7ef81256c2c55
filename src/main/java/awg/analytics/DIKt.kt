package awg.analytics

import com.google.firebase.Firebase
import com.google.firebase.analytics.analytics
import org.koin.dsl.module

val analyticsModule = module {
    factory {
        Firebase.analytics
    }
    factory {
        // get() supplies the FirebaseAnalytics declared by the factory above.
        AnalyticsTracker(get())
    }
}
