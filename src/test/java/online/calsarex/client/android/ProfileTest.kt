/*
 * Signs in by e-mail, opens the profile from main's right top-bar icon, and checks what each
 * action there does to the saved protocol mode, the tunnel state, the account and the scheduled
 * alarms. The state is read straight from Koin-held objects (DataStoreRepository,
 * VpnTunnelManager, AuthFacadeImpl), not only from the screen. Each test builds its own AppDriver
 * and account.
 */
package online.calsarex.client.android

import android.app.AlarmManager
import androidx.test.ext.junit.runners.AndroidJUnit4
import awg.share.data_store.DataStoreRepository
import awg.share.data_store.models.ProtocolMode
import java.time.Instant
import java.time.temporal.ChronoUnit
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import vpn.core.tunnel.VpnTunnelManager
import vpn.core.tunnel.VpnTunnelState

/** The profile, opened from main's person icon: status, protocol choice, Telegram, support, guest and log out. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ProfileTest : AppTest() {
    private inline fun <reified T : Any> koin(): T = KoinJavaComponent.get(T::class.java)

    /**
     * Reads the tunnel state once, with no waiting, so callers first wait on the screen or a fixed
     * delay.
     */
    private fun tunnelState() = koin<VpnTunnelManager>().tunnelState.value

    /** Opens the profile from main and waits until it has loaded (after Play Billing's retries). */
    private fun openProfile(driver: AppDriver, shows: String) {
        driver.tapTopBarIcon(right = true)
        // 20 s covers the profile's load, which waits for Play Billing's retries.
        assertTrue(driver.waitForText(shows, 20_000))
    }

    @Test
    fun profileShowsTheAccountAndLogsOutWithTheTunnelUp() {
        val driver = AppDriver(rule)
        val email = driver.signInByEmail()
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        openProfile(driver, "Trial")
        assertTrue(driver.texts().contains(email))
        driver.screen("profile-trial")

        // In the profile, the same right-hand icon opens the Telegram channel as an intent.
        driver.tapTopBarIcon(right = true)
        assertEquals("https://t.me/vpnn_channel", shadowOf(rule.activity.application).nextStartedActivity.dataString)

        // With the tunnel up, another protocol asks first; Cancel keeps the mode and the tunnel.
        driver.tap("VLESS")
        assertTrue(driver.waitForText("The VPN will be disconnected", 2_000))
        driver.tap("Cancel")
        assertEquals(ProtocolMode.AUTO, runBlocking { koin<DataStoreRepository>().getVpnProtocolMode() })
        assertEquals(VpnTunnelState.UP, tunnelState())

        // Captured while signed in, when alarms are scheduled; logging out has to cancel them all.
        val alarms = shadowOf(rule.activity.application.getSystemService(AlarmManager::class.java))
        assertTrue(alarms.scheduledAlarms.isNotEmpty())
        driver.tap("Log out")
        assertTrue(driver.waitForText("Log out of your account?", 2_000))
        // The second tap hits the dialog's own Log out button; the first tap only opened the
        // dialog.
        driver.tap("Log out")
        assertTrue(driver.waitForText("e-mail"))
        driver.screen("profile-logged-out")
        assertEquals(VpnTunnelState.DOWN, tunnelState())
        assertNull(runBlocking { koin<AuthFacadeImpl>().getAccount() })
        assertTrue(alarms.scheduledAlarms.isEmpty())
    }

    @Test
    fun protocolChangeWithTheTunnelUpDisconnectsThenSupportOpensTheFaq() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        openProfile(driver, "Trial")
        driver.tap("VLESS")
        assertTrue(driver.waitForText("The VPN will be disconnected", 2_000))
        driver.tap("Change")
        // Gives the disconnect and the saved mode time to settle before both are read.
        driver.waitFor(500)
        assertEquals(VpnTunnelState.DOWN, tunnelState())
        assertEquals(ProtocolMode.VLESS, runBlocking { koin<DataStoreRepository>().getVpnProtocolMode() })
        // With no tunnel up, the choice applies at once.
        driver.tap("AWG")
        driver.waitFor(300)
        // No confirmation appears, since the tunnel is already down.
        assertFalse(driver.texts().any { it.startsWith("The VPN will be disconnected") })
        assertEquals(ProtocolMode.AWG, runBlocking { koin<DataStoreRepository>().getVpnProtocolMode() })

        // Support while the tunnel is down is the FAQ.
        driver.tap("Write to support")
        assertTrue(driver.waitForText("Signing in"))
    }

    @Test
    fun expiredAccountContinuesAsGuestThenLogsInByEmail() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        val id = runBlocking { koin<AuthFacadeImpl>().getAccount() }!!.publicRequestId
        // The subscription ran out yesterday.
        StubEnvironment.backend.markPaid(id, Instant.now().minus(1, ChronoUnit.DAYS))
        openProfile(driver, "Subscription expired")
        assertTrue(driver.texts().contains("Expired"))
        driver.screen("profile-expired")

        driver.tap("Continue as guest")
        // Fixed wait for the guest flag to be written before it is read.
        driver.waitFor(1000)
        assertTrue(runBlocking { koin<DataStoreRepository>().isGuestMode() })
        openProfile(driver, "Log in")
        assertTrue(driver.texts().contains("Guest"))
        driver.screen("profile-guest")
        driver.tap("Log in")
        assertTrue(driver.waitForText("e-mail"))
    }
}
