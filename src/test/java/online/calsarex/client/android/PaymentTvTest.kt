/*
 * Signs a TV in by quick login and opens the plan choice from the profile. It checks that payment
 * shows a QR-code dialog with no WebView anywhere in the window, and that closing the dialog
 * returns to the profile.
 */
package online.calsarex.client.android

import android.webkit.WebView
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/** Payment on a TV: a QR code of the payment link instead of a web page. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "television")
class PaymentTvTest : AppTest() {
    @Test
    fun tvPaymentShowsAQrCode() {
        val driver = AppDriver(rule)
        // TV login: the quick-login code, approved on the website (the stand-in's approve route).
        assertTrue(driver.waitForText(rule.activity.getString(R.string.page_1_title)))
        driver.tap(rule.activity.getString(R.string.page_1_b_next))
        driver.tap(rule.activity.getString(R.string.page_2_b_next))
        // A fresh e-mail built from nanoTime gives each run its own account.
        driver.approveQuickLogin(driver.quickLoginCode(), "tv-${System.nanoTime()}@example.com")
        assertTrue(driver.waitForText("days left", 20_000))

        driver.tapTopBarIcon(right = true)
        // Up to 20 s, because the profile loads only after Play Billing has answered.
        assertTrue(driver.waitForText("Choose a plan", 20_000))
        driver.tap("Choose a plan")
        assertTrue(driver.waitForText(rule.activity.getString(R.string.qr_payment_title)))
        driver.screen("payment-tv-qr")
        // Checked on the live decor view, so any WebView in the window, even a hidden one, fails
        // it.
        assertFalse(findWebView(rule.activity.window.decorView))
        driver.tap(rule.activity.getString(R.string.qr_payment_close_button))
        assertTrue(driver.waitForText("Choose a plan", 20_000))
    }

    /**
     * Depth-first over the view tree; any stops at the first WebView found.
     */
    private fun findWebView(view: android.view.View): Boolean =
        view is WebView || (view is android.view.ViewGroup && (0 until view.childCount).any { findWebView(view.getChildAt(it)) })
}
