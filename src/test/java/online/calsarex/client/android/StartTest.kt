package online.calsarex.client.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.ext.junit.runners.AndroidJUnit4
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.stopKoin
import org.robolectric.annotation.GraphicsMode

/** The program's start: the manifest's VpnnApp and SingleActivity show onboarding on a first start. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {
    init {
        StubEnvironment.backend
    }

    @get:Rule
    val rule = createAndroidComposeRule<SingleActivity>()

    @After
    fun tearDown() {
        stopKoin()
    }

    @Test
    fun firstStartShowsOnboarding() {
        val driver = AppDriver(rule)
        val onboardingTitle = rule.activity.getString(R.string.page_1_title)
        assertTrue(driver.waitForText(onboardingTitle))
        assertTrue(driver.screen("start").length() > 0)
    }
}
