package online.calsarex.client.android

import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.main.domain.MainUseCase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode

/**
 * Guest mode: the account is dropped and guest mode set, as the profile's "continue as guest"
 * does (CommonProfileVM.logoutAndGuest); the profile then shows the guest, and the guest connects
 * with the segment's anonymous config (the account config needs the session, which is gone).
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GuestModeTest : AppTest() {
    @Test
    fun guestConnectsAnonymously() {
        val driver = AppDriver(rule)
        val email = driver.signInByEmail()
        driver.tap(rule.activity.getString(R.string.main_policy_bottom_sheet_accept_button))
        // The profile offers "continue as guest" only to an account shown as expired (a blocked
        // one), which the stand-in cannot make; the steps its button runs are taken here.
        val koin = GlobalContext.get()
        // Off the main thread, which keeps running meanwhile: the logout posts work to it.
        val steps = CoroutineScope(Dispatchers.IO).launch {
            koin.get<MainUseCase>().logout()
            koin.get<GuestRoleUseCase>().setGuestMode(true)
        }
        while (!steps.isCompleted) driver.waitFor(50)
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        driver.screen("guest-connected")
        driver.tap("Disconnect")
        val end = System.currentTimeMillis() + 10_000
        while ("Connect" !in driver.texts() && System.currentTimeMillis() < end) driver.waitFor(100)
        assertTrue("Connect" in driver.texts())
        rule.onNodeWithContentDescription("logout").performClick()
        assertTrue(driver.waitForText(rule.activity.getString(R.string.profile_guest_label)))
        driver.screen("guest-profile")
        assertFalse(driver.texts().any { it.contains(email) })
    }
}
