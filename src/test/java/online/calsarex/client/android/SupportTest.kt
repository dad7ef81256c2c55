/*
 * Walks support from main: the FAQ answer, the request screen with its numeric code, the e-mail,
 * chat and Telegram intents, then the warning shown while the tunnel is up. Intents are read from
 * Robolectric's queue of started activities, one per tap, so the order of taps and reads has to
 * match.
 */
package online.calsarex.client.android

import android.content.Intent
import androidx.test.ext.junit.runners.AndroidJUnit4
import awg.share.data_store.DataStoreRepository
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Support from main: the FAQ from help-config, request support with the app-report code, the
 * e-mail, chat and Telegram intents it builds, and the disconnect warning while the tunnel is up.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SupportTest : AppTest() {
    /**
     * Takes the next intent off the application's started-activity queue, so each call consumes
     * one.
     */
    private fun nextIntent(): Intent = shadowOf(rule.activity.application).nextStartedActivity

    @Test
    fun faqRequestSupportAndDisconnectWarning() {
        val driver = AppDriver(rule)
        val email = driver.signInByEmail()
        driver.tap("Support")
        assertTrue(driver.waitForText("Signing in"))
        // A topic's question opens its answer.
        driver.tap("How do I sign in?")
        assertTrue(driver.waitForText("six-digit code", 2_000))
        driver.screen("support-faq")

        driver.tap("Write to support")
        assertTrue(driver.waitForText("Your request code:"))
        val texts = driver.texts()
        // The code is the text right after its label, which relies on texts() keeping screen
        // order.
        val code = texts[texts.indexOf("Your request code:") + 1]
        assertTrue("app-report code: $code", code.matches(Regex("\\d+")))
        driver.screen("support-request")

        // Read here because the chat link carries the device id along with the e-mail and the
        // code.
        val deviceId = runBlocking { KoinJavaComponent.get<DataStoreRepository>(DataStoreRepository::class.java).getDeviceId() }
        driver.tap("Write an e-mail")
        nextIntent().let {
            assertEquals(Intent.ACTION_SENDTO, it.action)
            assertEquals("mailto:support@example.com?body=$code", it.dataString)
        }
        driver.tap("Chat with support")
        nextIntent().let {
            assertEquals(Intent.ACTION_VIEW, it.action)
            assertEquals("https://example.com/chat?deviceId=$deviceId&email=$email&appReportId=$code", it.dataString)
        }
        driver.tap("Write in Telegram")
        assertEquals("https://t.me/vpnn_bot", nextIntent().dataString)

        // With the tunnel up, support first warns; going on opens the FAQ.
        driver.back()
        driver.back()
        assertTrue(driver.waitForText("days left"))
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        driver.tap("Support")
        // With the tunnel up, support shows this warning first instead of the FAQ.
        assertTrue(driver.waitForText("The VPN is on"))
        driver.screen("support-warning")
        driver.tap("Go to support")
        assertTrue(driver.waitForText("Signing in"))
    }
}
