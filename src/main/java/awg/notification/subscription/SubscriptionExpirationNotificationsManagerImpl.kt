/*
 * Reschedules subscription-expiry alarms whenever the expiration time changes. It stores the new
 * time, then sets one wake-up alarm per notification type at that type's offset before expiry.
 * Each alarm broadcasts to SubscriptionNotificationReceiver with the type name and expiration
 * time.
 */
package awg.notification.subscription

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Intent
import awg.notification.subscription.schedulers.SubscriptionNotificationScheduler
import awg.share.data_store.DataStoreRepository

class SubscriptionExpirationNotificationsManagerImpl(
    val storeRepository: DataStoreRepository,
    val scheduler: SubscriptionNotificationScheduler
) : SubscriptionExpirationNotificationsManager {

    override suspend fun onExpirationUpdated(expirationMillis: Long?) {
        // Runs before any early return, so cancellation happens even when the expiration is
        // cleared or already past.
        scheduler.cancelAll()

        // A null, zero or negative value counts as no subscription: the stored time is cleared and
        // no alarms are set.
        if (expirationMillis == null || expirationMillis <= 0L) {
            storeRepository.clearExpirationMillis()
            return
        }

        storeRepository.saveExpirationMillis(expirationMillis)
        // The time is still saved when it is already past, but no alarms are scheduled.
        if (expirationMillis <= System.currentTimeMillis()) return

        SubscriptionNotificationType.entries.forEach { type ->
            val triggerAt = expirationMillis - type.triggerOffsetMillis
            // Skips types whose moment has passed, e.g. expiry 10 000 with offset 3 000 triggers
            // at 7 000 and is skipped once now is 7 000 or later.
            if (triggerAt <= System.currentTimeMillis()) return@forEach

            val alarmScheduler = scheduler.alarmScheduler
            val appContext = alarmScheduler.appContext
            val intent = Intent(appContext, SubscriptionNotificationReceiver::class.java).apply {
                putExtra("EXTRA_NOTIFICATION_TYPE", type.name)
                putExtra("EXTRA_EXPIRES_AT_MILLIS", expirationMillis)
            }
            // Each type's own request code keeps the types' alarms apart, and FLAG_UPDATE_CURRENT
            // refreshes the extras on an existing intent.
            val broadcast = PendingIntent.getBroadcast(
                appContext,
                type.requestCode,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            ) ?: return@forEach
            alarmScheduler.alarmManager.setAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAt, broadcast)
        }
    }
}
