package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import xray.tunnel.XrayVpnService
import xraycore.CoreEngine

/**
 * The connect button over VLESS (Remote Config default_vpn_protocol "vless"): the key is fetched, the
 * Xray service runs the core and the tunnel, the screen shows connected; disconnect stops it all.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowVpnServiceBuilder::class])
class VlessConnectTest : AppTest() {
    @get:Rule(order = 0)
    val config = RemoteConfigValues { mapOf("default_vpn_protocol" to "vless") }

    private val system by lazy { SystemServices(rule.activity.application) }
    private val driver by lazy { AppDriver(rule, system) }

    /** Signs in and connects; returns the running Xray service. */
    private fun connect(): XrayVpnService? {
        driver.signInByEmail()
        driver.tap("Connect")
        driver.waitForExactText("Disconnect", 15_000)
        return system.get(XrayVpnService::class.java)
    }

    /** Lets the app run until [service] has stopped itself (up to 10 s). */
    private fun awaitStopped(service: XrayVpnService) {
        val stop = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < stop) driver.waitFor(100)
    }

    @Test
    fun connectThenDisconnect() {
        val service = connect()
        driver.screen("vless-connected")
        assertTrue("Disconnect" in driver.texts())
        assertNotNull(service)
        // Started with startForegroundService, the service must be in the foreground.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertTrue(CoreEngine.isRunning())

        driver.tap("Disconnect")
        awaitStopped(service!!)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(CoreEngine.isRunning())
        assertTrue(driver.waitForExactText("Connect"))
    }

    @Test
    fun logoutFromTheProfileStopsTheVlessTunnel() {
        val service = connect()!!
        assertTrue("Disconnect" in driver.texts())
        driver.tapTopBarIcon(right = true)
        assertTrue(driver.waitForText("Log out", 20_000))
        driver.tap("Log out")
        assertTrue(driver.waitForText("Log out of your account?", 2_000))
        driver.tap("Log out")
        assertTrue(driver.waitForText("e-mail"))
        awaitStopped(service)
        assertFalse(CoreEngine.isRunning())
    }
}
