package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The FAQ's "Change server": offered while the stand-in allows it, changes the server, then is withheld. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChangeServerTest : AppTest() {
    @Test
    fun changeServerFromFaq() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        driver.tap("Support")
        assertTrue("check-change-server offers the change", driver.waitForText("Change server"))
        driver.tap("Change server")
        assertTrue(driver.waitForText("Change server?"))
        driver.screen("change-server-dialog")
        // The dialog's button, not the FAQ's behind it.
        driver.tap("Change server")
        // Done: the dialog goes back to main.
        assertTrue(driver.waitForText("days left"))
        // Within the stand-in's cooldown the FAQ no longer offers it.
        driver.tap("Support")
        assertTrue(driver.waitForText("Write to support"))
        driver.waitFor(1000)
        assertFalse(driver.texts().any { it == "Change server" })
    }
}
