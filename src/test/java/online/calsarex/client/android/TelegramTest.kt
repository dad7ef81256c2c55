package online.calsarex.client.android

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** The header's Telegram button: a t.me intent on a phone, the channel dialog on a TV. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TelegramTest : AppTest() {

    @Test
    fun channelOpensTelegram() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        // The header's Telegram button: the first icon of main's top bar.
        driver.tapTopBarIcon(right = false)
        driver.waitFor(300)
        shadowOf(rule.activity.application).nextStartedActivity.let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://t.me/vpnn_channel", it.dataString)
        }
    }

    @Test
    @Config(qualifiers = "television")
    fun channelShowsDialogOnTv() {
        // A TV signs in by quick login: the code on screen is confirmed "on the website".
        val driver = AppDriver(rule)
        assertTrue(driver.waitForText(rule.activity.getString(R.string.page_1_title)))
        driver.tap(rule.activity.getString(R.string.page_1_b_next))
        driver.tap(rule.activity.getString(R.string.page_2_b_next))
        assertTrue(driver.waitForText("The code expires in"))
        val texts = driver.texts()
        val code = texts[texts.indexOfFirst { it.startsWith("The code expires in") } - 1]
        val approve = java.net.URI("${StubEnvironment.backend.url()}/stub/approve-quick-login").toURL().openConnection() as java.net.HttpURLConnection
        approve.requestMethod = "POST"
        approve.doOutput = true
        approve.outputStream.use { it.write("""{"quick_login_code":"$code","email":"tv-${System.nanoTime()}@example.com"}""".toByteArray()) }
        assertEquals(200, approve.responseCode)
        driver.tap("I have logged in")
        assertTrue(driver.waitForText("days left"))

        driver.tapTopBarIcon(right = false)
        assertTrue(driver.waitForText("vpnn_channel"))
        driver.screen("tv-telegram-channel")
    }
}
