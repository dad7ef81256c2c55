/*
 * Receives subscription alarm broadcasts, validates their extras and hands them to
 * SubscriptionNotificationHandler off the main thread. goAsync keeps the broadcast open while the
 * coroutine runs, and finish always closes it.
 */
package awg.notification.subscription

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent

class SubscriptionNotificationReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (intent == null) return

        // Defaulting to -1 means a missing extra fails the positive check below.
        val expiresAtMillis = intent.getLongExtra("EXTRA_EXPIRES_AT_MILLIS", -1L)
        val type = intent.getStringExtra("EXTRA_NOTIFICATION_TYPE") ?: return

        if (expiresAtMillis <= 0L) return

        val pendingResult = goAsync()
        CoroutineScope(Dispatchers.IO).launch {
            try {
                // The handler is resolved from Koin per broadcast, because a receiver has no
                // constructor injection.
                val handler = KoinJavaComponent.get<SubscriptionNotificationHandler>(
                    SubscriptionNotificationHandler::class.java
                )
                handler.handle(type, expiresAtMillis)
            } finally {
                // In finally, so the broadcast is completed even if resolving or handling throws.
                pendingResult.finish()
            }
        }
    }
}
