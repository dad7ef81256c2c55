/*
 * Two sign-in paths through AppDriver: a full e-mail sign-in whose main screen must show the
 * address, and Back from the code screen returning to the e-mail screen with its Get code button.
 */
package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** E-mail login from the first start: onboarding, e-mail, the code from the stand-in's mailbox, main. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest : AppTest() {
    @Test
    fun emailLoginOpensMainWithTheAccount() {
        val driver = AppDriver(rule)
        val email = driver.signInByEmail()
        assertTrue(driver.texts().any { it.startsWith(email.take(12)) })
        driver.screen("login-main")
    }

    @Test
    fun backFromTheCodeScreenShowsTheSendButtonAgain() {
        val driver = AppDriver(rule)
        driver.toEmailScreen()
        // nanoTime gives each run a fresh address.
        driver.type("user-${System.nanoTime()}@example.com")
        driver.tap("Get code")
        assertTrue(driver.waitForText(rule.activity.getString(R.string.enter_code_screen_title)))
        driver.back()
        assertTrue(driver.waitForExactText("Get code"))
    }
}
