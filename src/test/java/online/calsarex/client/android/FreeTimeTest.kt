package online.calsarex.client.android

import android.os.Looper
import androidx.test.ext.junit.runners.AndroidJUnit4
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.core.GuestRoleUseCase
import online.calsarex.client.android.main.domain.MainUseCase
import org.koin.core.context.GlobalContext
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast

/** A guest's free time (Remote Config free_time_minutes): when it runs out the tunnel goes down. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class FreeTimeTest : AppTest() {
    @get:Rule(order = 0)
    val config = RemoteConfigValues { mapOf("free_time_minutes" to "1") }

    @Test
    fun guestFreeTimeRunsOut() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        // The profile offers "continue as guest" only to an expired account, which the stand-in
        // cannot make; the steps its button runs are taken here (as in GuestModeTest).
        val koin = GlobalContext.get()
        runBlocking {
            koin.get<MainUseCase>().logout()
            koin.get<GuestRoleUseCase>().setGuestMode(true)
        }
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        // The free minute passes on the main looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        assertTrue(driver.waitForExactText("Connect"))
        driver.screen("free-time-over")
        assertEquals(rule.activity.getString(R.string.free_time_is_over), ShadowToast.getTextOfLatestToast())
    }
}
