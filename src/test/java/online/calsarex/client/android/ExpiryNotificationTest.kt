package online.calsarex.client.android

import android.app.AlarmManager
import android.app.NotificationManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import awg.notification.subscription.SubscriptionExpirationNotificationsManagerImpl
import awg.notification.subscription.SubscriptionNotificationHandler
import java.time.Duration
import java.time.Instant
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Expiry reminders: signing in to an account without auto-renewal schedules an alarm 3 days, 2 days
 * and 0 days before paid_until; an alarm posts its notification; logging out cancels them.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ExpiryNotificationTest : AppTest() {
    @Test
    fun remindersScheduledPostedAndCancelled() {
        val email = "expiry-${System.nanoTime()}@example.com"
        val paidUntil = Instant.ofEpochSecond(Instant.now().plus(Duration.ofDays(10)).epochSecond)
        StubEnvironment.backend.markPaid(OtherDevice().signIn(email), paidUntil)

        val driver = AppDriver(rule)
        driver.signInByEmail(email)
        val alarms = shadowOf(rule.activity.application.getSystemService(AlarmManager::class.java))
        val day = Duration.ofDays(1).toMillis()
        val expected = listOf(3 * day, 2 * day, 0L).map { paidUntil.toEpochMilli() - it }
        assertEquals(expected.sorted(), alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())

        // The 3-days alarm goes off: its notification is posted on the expiry channel.
        alarms.scheduledAlarms.minBy { it.triggerAtTime }.operation!!.send()
        val notifications = shadowOf(rule.activity.application.getSystemService(NotificationManager::class.java))
        val end = System.currentTimeMillis() + 5_000
        while (notifications.allNotifications.isEmpty() && System.currentTimeMillis() < end) driver.waitFor(100)
        val notification = notifications.allNotifications.single()
        assertEquals("subscription_expiration_notifications", notification.channelId)
        assertEquals(rule.activity.getString(R.string.subscription_notification_day_3_title), shadowOf(notification).contentTitle)

        // Logging out (back on main, then the exit dialog) cancels the remaining alarms.
        driver.back()
        driver.tap("Log out")
        assertTrue(driver.waitForText("e-mail"))
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun reminderRules() {
        AppDriver(rule)
        val manager = KoinJavaComponent.get<SubscriptionExpirationNotificationsManagerImpl>(SubscriptionExpirationNotificationsManagerImpl::class.java)
        val handler = KoinJavaComponent.get<SubscriptionNotificationHandler>(SubscriptionNotificationHandler::class.java)
        val alarms = shadowOf(rule.activity.application.getSystemService(AlarmManager::class.java))
        val notifications = shadowOf(rule.activity.application.getSystemService(NotificationManager::class.java))
        val day = Duration.ofDays(1).toMillis()
        val expiry = System.currentTimeMillis() + 5 * day / 2
        runBlocking { manager.onExpirationUpdated(expiry) }
        // The 3-days reminder time has passed: it is not scheduled.
        assertEquals(listOf(expiry - 2 * day, expiry), alarms.scheduledAlarms.map { it.triggerAtTime }.sorted())
        runBlocking {
            handler.handle("ZERO", expiry) // before the expiry
            handler.handle("DAY_2", expiry - 1) // an alarm of an older expiry
        }
        assertTrue(notifications.allNotifications.isEmpty())
        runBlocking { handler.handle("DAY_2", expiry) }
        assertEquals(1, notifications.allNotifications.size)
        // Auto-renewal on (no expiry passed): every alarm is cancelled.
        runBlocking { manager.onExpirationUpdated(null) }
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }
}
