package awg.notification.subscription

/**
 * Stand-in for the missing SubscriptionExpirationNotificationsManager: the interface shareModule
 * binds SubscriptionExpirationNotificationsManagerImpl to.
 */
interface SubscriptionExpirationNotificationsManager {
    suspend fun onExpirationUpdated(expirationMillis: Long?)
}
