package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The main screen's connect button over AmneziaWG: connect, then disconnect. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest : AppTest() {
    @Test
    fun connectThenDisconnect() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        driver.screen("main-connected")
        driver.tap("Disconnect")
        assertTrue(driver.waitForText("Connect"))
    }
}
