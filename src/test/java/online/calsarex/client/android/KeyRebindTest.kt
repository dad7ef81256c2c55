package online.calsarex.client.android

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The key is bound to another device: the rebind screen moves it here (download-awg-key, forced). */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class KeyRebindTest : AppTest() {
    @Test
    fun keyOnAnotherDeviceIsMovedHere() {
        val email = "rebind-${System.nanoTime()}@example.com"
        val other = OtherDevice()
        val requestId = other.signIn(email)
        assertEquals(200, other.downloadConfig(requestId))

        // The same account on this device: the stand-in answers key_limit_exceeded, the rebind screen opens.
        val driver = AppDriver(rule)
        assertTrue(driver.waitForText(rule.activity.getString(R.string.page_1_title)))
        driver.tap(rule.activity.getString(R.string.page_1_b_next))
        driver.tap(rule.activity.getString(R.string.page_2_b_next))
        assertTrue(driver.waitForText("e-mail"))
        driver.type(email)
        driver.tap("Get code")
        driver.waitFor(1500)
        driver.type(driver.mailboxCode(email))
        driver.tap("Continue")
        assertTrue(driver.waitForText("This key is used on another device"))
        driver.screen("key-rebind")

        driver.tap("Get a new key in the bot")
        driver.waitFor(300)
        shadowOf(rule.activity.application).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://t.me/vpnn_key_bot", it.dataString)
        }

        driver.tap("Use the key on this device")
        assertTrue(driver.waitForText("days left"))
        assertEquals("The key is now bound to this device", ShadowToast.getTextOfLatestToast())
        // The key moved: now the other device is the second one.
        assertEquals(409, other.downloadConfig(requestId))
    }
}
