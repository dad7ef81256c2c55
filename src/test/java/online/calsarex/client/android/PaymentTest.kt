package online.calsarex.client.android

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/**
 * Payment from the profile's "Choose a plan" on a phone without Play Billing: the account's
 * payment link (the stand-in's /pay/<id> page) in a WebView; closing it refreshes the account.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class PaymentTest : AppTest() {
    private fun webViews(view: View): List<WebView> = when (view) {
        is WebView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { webViews(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun webPaymentLoadsThePaymentLinkAndClosingRefreshesTheAccount() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        driver.tapTopBarIcon(right = true)
        // The profile loads once Play Billing has answered (unavailable, after its retries).
        assertTrue(driver.waitForText("Choose a plan", 20_000))
        driver.tap("Choose a plan")
        driver.waitFor(500)
        driver.screen("payment-web")
        val auth = KoinJavaComponent.get<AuthFacadeImpl>(AuthFacadeImpl::class.java)
        val account = runBlocking { auth.getAccount() }!!
        assertEquals("${StubEnvironment.backend.url()}/pay/${account.publicRequestId}", account.paymentLink)
        assertEquals(account.paymentLink, shadowOf(webViews(rule.activity.window.decorView).single()).lastLoadedUrl)

        // The payment goes through on the website while the page is open.
        StubEnvironment.backend.markPaid(account.publicRequestId, Instant.now().plus(30, ChronoUnit.DAYS))
        driver.tapTopBarIcon(right = false)
        // PaymentSuccessMonitor fetches the account at once, before the profile's own reload (which
        // waits for Play Billing's retries).
        val end = System.currentTimeMillis() + 3_000
        while (runBlocking { auth.getAccount() }?.simplifiedStatus != "paid" && System.currentTimeMillis() < end) driver.waitFor(100)
        assertEquals("paid", runBlocking { auth.getAccount() }?.simplifiedStatus)
        assertTrue(driver.waitForText("Premium", 20_000))
        assertTrue(driver.texts().contains("30 days left"))
        assertTrue(driver.texts().any { it.startsWith("Valid until") })
        driver.screen("payment-closed-profile")
    }
}
