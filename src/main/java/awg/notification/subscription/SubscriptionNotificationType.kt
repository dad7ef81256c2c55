package awg.notification.subscription

import online.calsarex.client.android.R

/**
 * Stand-in for the missing SubscriptionNotificationType: the expiry reminders, each fired
 * triggerOffsetMillis before the expiration, with its own alarm request code, notification id and
 * texts (worked out from SubscriptionExpirationNotificationsManagerImpl, SubscriptionNotificationHandler
 * and SubscriptionNotificationScheduler).
 */
enum class SubscriptionNotificationType(
    val triggerOffsetMillis: Long,
    @JvmField val requestCode: Int,
    val notificationId: Int,
    val titleRes: Int,
    val messageRes: Int,
) {
    DAY_3(
        3 * 24 * 60 * 60 * 1000L,
        7101,
        7201,
        R.string.subscription_notification_day_3_title,
        R.string.subscription_notification_day_3_message,
    ),
    DAY_2(
        2 * 24 * 60 * 60 * 1000L,
        7102,
        7202,
        R.string.subscription_notification_day_2_title,
        R.string.subscription_notification_day_2_message,
    ),
    ZERO(
        0L,
        7103,
        7203,
        R.string.subscription_notification_zero_title,
        R.string.subscription_notification_zero_message,
    ),
}
