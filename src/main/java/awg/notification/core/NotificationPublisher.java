/*
 * Posts localized subscription reminder notifications. show first checks, through the permission
 * checker's context, that notifications are enabled and, on Android 13 and later, that
 * POST_NOTIFICATIONS is granted; if not, it returns silently. It then creates the channel on
 * Android 8 and later, builds the notification from localized strings, attaches an intent that
 * opens the app, and posts it under the given id.
 */
package awg.notification.core;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import awg.share.LocalizationContextUtils;

import online.calsarex.client.android.R;

public final class NotificationPublisher {
    public final Context context;
    public final NotificationPermissionChecker permissionChecker;
    public final NotificationManagerCompat notificationManager;
    public final LocalizationContextUtils localizationContextUtils;

    public NotificationPublisher(Context context, NotificationPermissionChecker notificationPermissionChecker, NotificationManagerCompat notificationManagerCompat, LocalizationContextUtils localizationContextUtils) {
        this.context = context;
        this.permissionChecker = notificationPermissionChecker;
        this.notificationManager = notificationManagerCompat;
        this.localizationContextUtils = localizationContextUtils;
    }

    /**
     * titleResId and textResId are string resources resolved through localizationContextUtils.
     * Posting again with the same notificationId replaces the notification already shown under it.
     */
    public final void show(int notificationId, int titleResId, int textResId) {
        Context context = this.permissionChecker.context;
        NotificationManagerCompat notificationManagerCompat = NotificationManagerCompat.from(context);
        // This app-level switch is checked on every Android version. If the user has turned
        // notifications off, nothing further runs.
        if (notificationManagerCompat.areNotificationsEnabled()) {
            // Before Android 13 there is no runtime notification permission, so only the enabled
            // check above gates posting.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU || ContextCompat.checkSelfPermission(context, "android.permission.POST_NOTIFICATIONS") == PackageManager.PERMISSION_GRANTED) {
                LocalizationContextUtils localizationContextUtils = this.localizationContextUtils;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    // Creating a channel whose id already exists updates its name and description,
                    // so running this on every call is harmless and keeps the channel text in the
                    // current language.
                    NotificationChannel channel = new NotificationChannel("subscription_expiration_notifications", localizationContextUtils.getStringWithNewContext(R.string.subscription_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT);
                    channel.setDescription(localizationContextUtils.getStringWithNewContext(R.string.subscription_notification_channel_description));
                    this.notificationManager.createNotificationChannel(channel);
                }
                NotificationManagerCompat publisherManager = this.notificationManager;
                Context publisherContext = this.context;
                // The channel id must match the one created above; on Android 8 and later a
                // notification aimed at a channel that does not exist is not shown.
                NotificationCompat.Builder builder = new NotificationCompat.Builder(publisherContext, "subscription_expiration_notifications");
                builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
                builder.setSmallIcon(R.drawable.ic_subscription_notification);
                builder.setContentTitle(localizationContextUtils.getStringWithNewContext(titleResId));
                builder.setContentText(localizationContextUtils.getStringWithNewContext(textResId));
                NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                // Repeats the body text in BigTextStyle so the expanded notification shows all of
                // it, while the collapsed view may cut it short.
                style.bigText(localizationContextUtils.getStringWithNewContext(textResId));
                builder.setStyle(style);
                builder.setCategory(NotificationCompat.CATEGORY_REMINDER);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                // Auto-cancel when tapped
                builder.setAutoCancel(true);
                PendingIntent pendingIntent = null;
                // getLaunchIntentForPackage returns null when the package has no launcher
                // activity. The notification is then posted without a tap action.
                Intent launchIntentForPackage = publisherContext.getPackageManager().getLaunchIntentForPackage(publisherContext.getPackageName());
                if (launchIntentForPackage != null) {
                    launchIntentForPackage.addFlags(335544320);
                    // The fixed request code 7001 means repeated calls reuse one PendingIntent
                    // slot for this intent instead of adding new ones.
                    pendingIntent = PendingIntent.getActivity(publisherContext, 7001, launchIntentForPackage, 201326592);
                }
                if (pendingIntent != null) {
                    builder.setContentIntent(pendingIntent);
                }
                Notification build = builder.build();
                // NotificationManagerCompat.notify takes the side channel itself when the
                // notification asks for it.
                publisherManager.notify(notificationId, build);
            }
        }
    }
}
