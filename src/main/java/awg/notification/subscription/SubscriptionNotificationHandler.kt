/*
 * Decides whether a fired subscription alarm should still produce a notification. It resolves the
 * type by name, checks the alarm's expiration against the stored one, then applies a timing rule
 * per type before publishing that type's notification id, title and message.
 */
package awg.notification.subscription

import awg.notification.core.NotificationPublisher
import awg.share.data_store.DataStoreRepository

class SubscriptionNotificationHandler(
    val storeRepository: DataStoreRepository,
    val publisher: NotificationPublisher
) {

    suspend fun handle(typeName: String, expiresAtMillis: Long) {
        // Unknown type names and a missing stored expiration both end silently.
        val type = SubscriptionNotificationType.entries.firstOrNull { it.name == typeName } ?: return
        val currentExpiration = storeRepository.getExpirationMillis() ?: return
        // Alarms scheduled for an older expiration date are ignored
        if (currentExpiration != expiresAtMillis) return

        val now = System.currentTimeMillis()
        // DAY_3 and DAY_2 show only before expiry, and ZERO only at or after it, so a late or
        // early alarm is dropped.
        val shouldShow = when (type) {
            SubscriptionNotificationType.DAY_3 -> expiresAtMillis > now
            SubscriptionNotificationType.DAY_2 -> expiresAtMillis > now
            SubscriptionNotificationType.ZERO -> expiresAtMillis <= now
        }

        if (!shouldShow) return

        publisher.show(
            type.notificationId,
            type.titleRes,
            type.messageRes
        )
    }
}
