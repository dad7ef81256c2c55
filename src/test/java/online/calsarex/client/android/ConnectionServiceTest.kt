/*
 * Drives the app through AppDriver to an AmneziaWG tunnel that is up, then checks its background
 * pieces from outside: the foreground notification of ConnectionService and its Disconnect action,
 * the unique periodic work "config_refresh_work", and the quick-settings tile. Every test calls
 * connect() first, which installs a synchronous test WorkManager before the driver exists and has
 * SystemServices deliver the service start, so the lateinit fields driver and system are usable
 * only after it. WorkManager state is read back through refreshWork(), and Koin's GlobalContext
 * supplies the TunnelManager whose cached config and state are compared.
 */
package online.calsarex.client.android

import android.app.Notification
import android.app.NotificationManager
import android.service.quicksettings.Tile
import androidx.test.ext.junit.runners.AndroidJUnit4
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.testing.SynchronousExecutor
import androidx.work.testing.WorkManagerTestInitHelper
import java.util.concurrent.TimeUnit
import online.calsarex.client.android.tunnel.ConnectionService
import online.calsarex.client.android.tunnel.TunnelManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import vpn.core.tunnel.VpnTunnelState

/**
 * The AmneziaWG tunnel's background parts: ConnectionService's notification and stop action, the
 * config refresh work it schedules, and the quick-settings tile.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ConnectionServiceTest : AppTest() {
    private lateinit var driver: AppDriver
    private lateinit var system: SystemServices

    /** From the first start to an AWG tunnel UP, with WorkManager and the system's service start in place. */
    private fun connect() {
        val app = rule.activity.application
        // The test WorkManager is set up before AppDriver and the sign-in, so the refresh work
        // enqueued on connecting lands in it; SynchronousExecutor runs that work on the calling
        // thread.
        WorkManagerTestInitHelper.initializeTestWorkManager(app, Configuration.Builder().setExecutor(SynchronousExecutor()).build())
        driver = AppDriver(rule)
        system = SystemServices(app)
        driver.signInByEmail()
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        // Called only once main shows Disconnect, so the service start caused by the Connect tap
        // is delivered.
        system.deliver()
    }

    /**
     * get() blocks on the future, and single() fails the test if the unique name has no entry or
     * more than one.
     */
    private fun refreshWork(): WorkInfo =
        WorkManager.getInstance(rule.activity).getWorkInfosForUniqueWork("config_refresh_work").get().single()

    @Test
    fun notificationShowsTrafficAndStopsTheTunnel() {
        connect()
        val service = system.get(ConnectionService::class.java)
        assertNotNull(service)
        // 9001 is the id the service went into the foreground with, and the same id fetches the
        // notification below.
        assertEquals(9001, shadowOf(service).lastForegroundNotificationId)
        // The traffic counters arrive with the first refresh, 5 s after the start.
        driver.waitFor(5_500)
        val manager = rule.activity.getSystemService(NotificationManager::class.java)
        val notification = shadowOf(manager).getNotification(9001)
        assertEquals("Received: 0.0 MB · Sent: 0.0 MB", notification.extras.getString(Notification.EXTRA_TEXT))
        assertEquals(WorkInfo.State.ENQUEUED, refreshWork().state)
        // The work is periodic at 12 hours, 12 × 3,600,000 = 43,200,000 ms.
        assertEquals(TimeUnit.HOURS.toMillis(12), refreshWork().periodicityInfo!!.repeatIntervalMillis)

        // single() also asserts that the notification carries exactly one action.
        val stop = notification.actions.single()
        assertEquals("Disconnect", stop.title)
        stop.actionIntent.send()
        // Delivered again so the service handles the stop sent through the action's PendingIntent.
        system.deliver()
        assertTrue(driver.waitForExactText("Connect"))
        assertTrue(shadowOf(service).isStoppedBySelf)
        // A further delivery before the check lets the stop cancel the refresh work.
        system.deliver()
        assertEquals(WorkInfo.State.CANCELLED, refreshWork().state)
    }

    @Test
    fun configRefreshWorkDownloadsTheConfigAgain() {
        connect()
        val tunnelManager = GlobalContext.get().get<TunnelManager>()
        // Kept by reference, so assertNotSame detects a newly downloaded config even if its
        // contents are equal.
        val before = tunnelManager.cachedConfig
        assertNotNull(before)
        val work = refreshWork()
        // The first run comes one interval after the start.
        WorkManagerTestInitHelper.getTestDriver(rule.activity)!!.setInitialDelayMet(work.id)
        val end = System.currentTimeMillis() + 10_000
        // Polls every 100 ms for up to 10 s until cachedConfig is a different object.
        while (tunnelManager.cachedConfig === before && System.currentTimeMillis() < end) driver.waitFor(100)
        assertNotSame(before, tunnelManager.cachedConfig)
        assertEquals(VpnTunnelState.UP, tunnelManager.tunnelState.value)
    }

    @Test
    fun quickTileFollowsTheTunnelAndTurnsItOff() {
        connect()
        // Built by Robolectric outside any quick-settings panel, so onStartListening is called by
        // hand to make the tile read the tunnel state.
        val tile = Robolectric.buildService(QuickTileService::class.java).create().get()
        tile.onStartListening()
        assertEquals(Tile.STATE_ACTIVE, tile.qsTile.state)
        tile.onClick()
        assertTrue(driver.waitForExactText("Connect"))
        // Called again to re-read the state after the tap took the tunnel down.
        tile.onStartListening()
        assertEquals(Tile.STATE_INACTIVE, tile.qsTile.state)
    }
}
