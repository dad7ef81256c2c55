package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/** The program's start: the manifest's VpnnApp and SingleActivity show onboarding on a first start. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {
    @Test
    fun firstStartShowsOnboarding() {
        val driver = AppDriver(rule)
        val onboardingTitle = rule.activity.getString(R.string.page_1_title)
        assertTrue(driver.waitForText(onboardingTitle))
        assertTrue(driver.screen("start").length() > 0)
    }
}
