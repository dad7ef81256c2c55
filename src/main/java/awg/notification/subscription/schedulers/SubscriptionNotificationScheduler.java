/*
 * Cancels any scheduled subscription notification alarms. For each SubscriptionNotificationType it
 * rebuilds a broadcast PendingIntent aimed at SubscriptionNotificationReceiver with that type's
 * request code. Android only finds an existing intent when both the request code and the target
 * component match.
 */
package awg.notification.subscription.schedulers;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import awg.notification.core.AlarmScheduler;
import awg.notification.subscription.SubscriptionNotificationReceiver;
import awg.notification.subscription.SubscriptionNotificationType;

import java.util.Iterator;

public final class SubscriptionNotificationScheduler {
    public final AlarmScheduler alarmScheduler;

    public final void cancelAll() {
        Iterator it = SubscriptionNotificationType.getEntries().iterator();
        while (it.hasNext()) {
            int requestCode = ((SubscriptionNotificationType) it.next()).requestCode;
            AlarmScheduler alarmScheduler = this.alarmScheduler;
            Context context = alarmScheduler.appContext;
            // FLAG_NO_CREATE | FLAG_IMMUTABLE: only look up an already scheduled intent
            PendingIntent broadcast = PendingIntent.getBroadcast(context, requestCode, new Intent(context, SubscriptionNotificationReceiver.class), 603979776);
            // Null means nothing is registered for this type, so the loop moves on.
            if (broadcast != null) {
                alarmScheduler.alarmManager.cancel(broadcast);
                // The alarm is removed first, then the PendingIntent itself, so a later lookup
                // with this code returns null.
                broadcast.cancel();
            }
        }
    }

    public SubscriptionNotificationScheduler(AlarmScheduler alarmScheduler) {
        this.alarmScheduler = alarmScheduler;
    }
}
