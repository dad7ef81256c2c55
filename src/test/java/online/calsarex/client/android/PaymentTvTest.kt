package online.calsarex.client.android

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.webkit.WebView
import androidx.test.core.app.ApplicationProvider
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.net.HttpURLConnection
import java.net.URI
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Payment on a TV: a QR code of the payment link instead of a web page. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "television")
class PaymentTvTest : AppTest() {
    init {
        val uiModeManager = ApplicationProvider.getApplicationContext<Context>().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        shadowOf(uiModeManager).setCurrentModeType(Configuration.UI_MODE_TYPE_TELEVISION)
    }

    @Test
    fun tvPaymentShowsAQrCode() {
        val driver = AppDriver(rule)
        // TV login: the quick-login code, approved on the website (the stand-in's approve route).
        assertTrue(driver.waitForText(rule.activity.getString(R.string.page_1_title)))
        driver.tap(rule.activity.getString(R.string.page_1_b_next))
        driver.tap(rule.activity.getString(R.string.page_2_b_next))
        val codePattern = Regex("[A-Z0-9]{6}")
        val end = System.currentTimeMillis() + 10_000
        while (driver.texts().none { codePattern.matches(it) } && System.currentTimeMillis() < end) driver.waitFor(100)
        val code = driver.texts().first { codePattern.matches(it) }
        val connection = URI("${StubEnvironment.backend.url()}/stub/approve-quick-login").toURL().openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"quick_login_code":"$code","email":"tv-${System.nanoTime()}@example.com"}""".toByteArray()) }
        check(connection.responseCode == 200)
        assertTrue(driver.waitForText("days left", 20_000))

        driver.tapTopBarIcon(right = true)
        assertTrue(driver.waitForText("Choose a plan", 20_000))
        driver.tap("Choose a plan")
        assertTrue(driver.waitForText(rule.activity.getString(R.string.qr_payment_title)))
        driver.screen("payment-tv-qr")
        assertFalse(findWebView(rule.activity.window.decorView))
        driver.tap(rule.activity.getString(R.string.qr_payment_close_button))
        assertTrue(driver.waitForText("Choose a plan", 20_000))
    }

    private fun findWebView(view: android.view.View): Boolean =
        view is WebView || (view is android.view.ViewGroup && (0 until view.childCount).any { findWebView(view.getChildAt(it)) })
}
