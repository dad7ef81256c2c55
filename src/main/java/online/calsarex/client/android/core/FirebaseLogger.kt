/*
 * Sends caught exceptions to Crashlytics through one shared instance, attaching any custom
 * key-value pairs and log message first so they accompany the report.
 */
package online.calsarex.client.android.core

import com.google.firebase.crashlytics.FirebaseCrashlytics

object FirebaseLogger {

    private val crashlytics: FirebaseCrashlytics

    init {
        crashlytics = FirebaseCrashlytics.getInstance()
    }

    @JvmStatic
    fun log(t: Throwable, customParameters: Map<String, String>? = null, logMessage: String? = null) {

        customParameters?.let {
            for ((key, value) in customParameters) {
                crashlytics.setCustomKey(key,value)
            }
        }
            logMessage?.let {
                crashlytics.log(it)
            }
        // Recorded last, after the keys and message are set.
        crashlytics.recordException(t)
    }

}
