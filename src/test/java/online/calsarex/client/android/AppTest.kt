package online.calsarex.client.android

import androidx.compose.ui.test.junit4.createAndroidComposeRule
import org.junit.After
import org.junit.Rule
import org.koin.core.context.stopKoin

/**
 * What the app tests share: the backend stand-in running, the app started from its manifest
 * (VpnnApp, then SingleActivity) for each test, and Koin stopped after it.
 */
abstract class AppTest {
    init {
        StubEnvironment.backend
    }

    @get:Rule(order = 1) // after a test's own rules of order 0 (Remote Config values set before the start)
    val rule = createAndroidComposeRule<SingleActivity>()

    @After
    fun tearDown() {
        stopKoin()
    }
}
