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

    @Test
    fun connectThenDisconnect() {
        val system = SystemServices(rule.activity.application)
        val driver = AppDriver(rule, system)
        driver.signInByEmail()
        driver.tap("Connect")
        driver.waitForExactText("Disconnect", 15_000)
        driver.screen("vless-connected")
        assertTrue("Disconnect" in driver.texts())
        val service = system.get(XrayVpnService::class.java)
        assertNotNull(service)
        assertTrue(CoreEngine.isRunning())

        driver.tap("Disconnect")
        val stop = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < stop) driver.waitFor(100)
        assertTrue(shadowOf(service).isStoppedBySelf)
        assertFalse(CoreEngine.isRunning())
        assertTrue(driver.waitForExactText("Connect"))
    }

    @Test
    fun logoutFromTheProfileStopsTheVlessTunnel() {
        val system = SystemServices(rule.activity.application)
        val driver = AppDriver(rule, system)
        driver.signInByEmail()
        driver.tap("Connect")
        assertTrue(driver.waitForExactText("Disconnect", 15_000))
        val service = system.get(XrayVpnService::class.java)!!
        driver.tapTopBarIcon(right = true)
        assertTrue(driver.waitForText("Log out", 20_000))
        driver.tap("Log out")
        assertTrue(driver.waitForText("Log out of your account?", 2_000))
        driver.tap("Log out")
        assertTrue(driver.waitForText("e-mail"))
        val stop = System.currentTimeMillis() + 10_000
        while (!shadowOf(service).isStoppedBySelf && System.currentTimeMillis() < stop) driver.waitFor(100)
        assertFalse(CoreEngine.isRunning())
    }
}
