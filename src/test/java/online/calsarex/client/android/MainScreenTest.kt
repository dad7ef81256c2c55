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

/** The main screen's connect button over AmneziaWG: connect, then disconnect. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainScreenTest {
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
    fun connectThenDisconnect() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        driver.screen("main-connected")
        driver.tap("Disconnect")
        assertTrue(driver.waitForText("Connect"))
    }
}
