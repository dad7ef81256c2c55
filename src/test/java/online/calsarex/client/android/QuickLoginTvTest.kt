package online.calsarex.client.android

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.net.HttpURLConnection
import java.net.URI
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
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
    init {
        // The device reports itself as a TV before the app starts.
        val uiModeManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
    }

    @Test
    fun approvedCodeSignsInOnTv() {
        val driver = AppDriver(rule)
        assertTrue(driver.waitForText(rule.activity.getString(R.string.page_1_title)))
        driver.tap(rule.activity.getString(R.string.page_1_b_next))
        driver.tap(rule.activity.getString(R.string.page_2_b_next))
        assertTrue(driver.waitForText(rule.activity.getString(R.string.quick_login_title)))
        val codePattern = Regex("[A-Z0-9]{6}")
        val end = System.currentTimeMillis() + 10_000
        while (driver.texts().none { codePattern.matches(it) } && System.currentTimeMillis() < end) driver.waitFor(100)
        driver.screen("tv-quick-login")
        val code = driver.texts().first { codePattern.matches(it) }

        // Checked before the website approved it, the code is refused.
        driver.tap(rule.activity.getString(R.string.quick_login_check_status_button))
        val refused = rule.activity.getString(R.string.error_invalid_code)
        val until = System.currentTimeMillis() + 5_000
        while (ShadowToast.getTextOfLatestToast() != refused && System.currentTimeMillis() < until) driver.waitFor(100)
        assertEquals(refused, ShadowToast.getTextOfLatestToast())

        val email = "tv-${System.nanoTime()}@example.com"
        val connection = URI("${StubEnvironment.backend.url()}/stub/approve-quick-login").toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"quick_login_code":"$code","email":"$email"}""".toByteArray()) }
        check(connection.responseCode == 200)

        // The next poll (every 5 s) finds the approval.
        assertTrue(driver.waitForText("days left", 20_000))
        driver.screen("tv-main")
        assertTrue(driver.texts().any { it.startsWith(email.take(12)) })
    }
}
