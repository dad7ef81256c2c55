package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.net.HttpURLConnection
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** The error paths of the e-mail login: a malformed address is not sent, a wrong code is refused. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EmailLoginErrorsTest : AppTest() {
    /** HTTP status of the stand-in's mailbox for [email]: 404 while no code was sent. */
    private fun mailboxStatus(email: String): Int =
        (URI("${StubEnvironment.backend.url()}/stub/mailbox?email=$email").toURL().openConnection() as HttpURLConnection).responseCode

    @Test
    fun invalidEmailIsNotSent() {
        val driver = AppDriver(rule)
        driver.toEmailScreen()
        // The stand-in would take this address (and mail a code to it); the app's check refuses it.
        val email = "user!${System.nanoTime()}@example.com"
        driver.type(email)
        assertTrue(driver.waitForText(rule.activity.getString(R.string.enter_email_validation_error_message), 3000))
        driver.tap("Get code")
        driver.waitFor(1500)
        driver.screen("login-invalid-email")
        assertEquals(404, mailboxStatus(email))
        assertTrue(driver.texts().none { it == rule.activity.getString(R.string.enter_code_screen_title) })
    }

    @Test
    fun wrongCodeShowsInvalidCodeMessage() {
        val driver = AppDriver(rule)
        driver.toEmailScreen()
        val email = "user-${System.nanoTime()}@example.com"
        driver.type(email)
        driver.tap("Get code")
        driver.waitFor(1500)
        val wrong = driver.mailboxCode(email).map { '0' + (it - '0' + 1) % 10 }.joinToString("")
        driver.type(wrong)
        driver.tap("Continue")
        val message = rule.activity.getString(R.string.error_invalid_code)
        val end = System.currentTimeMillis() + 10_000
        while (ShadowToast.getTextOfLatestToast() != message && System.currentTimeMillis() < end) driver.waitFor(100)
        driver.screen("login-wrong-code")
        assertEquals(message, ShadowToast.getTextOfLatestToast())
        assertTrue(driver.texts().any { it == rule.activity.getString(R.string.enter_code_screen_title) })
    }
}
