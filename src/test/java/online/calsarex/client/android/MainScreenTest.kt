package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * The main screen's connect button over AmneziaWG: connect, with the system starting the app's
 * ConnectionService (which schedules its refresh work through the app's own WorkManager set-up),
 * then disconnect.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest : AppTest() {
    @Test
    fun connectThenDisconnect() {
        val driver = AppDriver(rule, SystemServices(rule.activity.application))
        driver.signInByEmail()
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        driver.waitFor(1000)
        driver.screen("main-connected")
        assertEquals("VPN connected", ShadowToast.getTextOfLatestToast())
        driver.tap("Disconnect")
        assertTrue(driver.waitForExactText("Connect"))
    }
}
