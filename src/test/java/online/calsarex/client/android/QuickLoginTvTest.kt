package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/**
 * TV quick login (Remote Config is_quick_login_enabled, on by default): login starts at the code
 * screen; once the code is approved on the website (the stand-in's approve route), the polling
 * signs in and main opens.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "television")
class QuickLoginTvTest : AppTest() {
    @Test
    fun approvedCodeSignsInOnTv() {
        val driver = AppDriver(rule)
        assertTrue(driver.waitForText(rule.activity.getString(R.string.page_1_title)))
        driver.tap(rule.activity.getString(R.string.page_1_b_next))
        driver.tap(rule.activity.getString(R.string.page_2_b_next))
        assertTrue(driver.waitForText(rule.activity.getString(R.string.quick_login_title)))
        val code = driver.quickLoginCode()
        driver.screen("tv-quick-login")

        // Checked before the website approved it, the code is refused.
        driver.tap(rule.activity.getString(R.string.quick_login_check_status_button))
        val refused = rule.activity.getString(R.string.error_invalid_code)
        val until = System.currentTimeMillis() + 5_000
        while (ShadowToast.getTextOfLatestToast() != refused && System.currentTimeMillis() < until) driver.waitFor(100)
        assertEquals(refused, ShadowToast.getTextOfLatestToast())

        val email = "tv-${System.nanoTime()}@example.com"
        driver.approveQuickLogin(code, email)

        // The next poll (every 5 s) finds the approval.
        assertTrue(driver.waitForText("days left", 20_000))
        driver.screen("tv-main")
        assertTrue(driver.texts().any { it.startsWith(email.take(12)) })
    }
}
