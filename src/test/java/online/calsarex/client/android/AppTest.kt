package online.calsarex.client.android

import android.app.Application
import android.app.UiModeManager
import android.content.res.Configuration
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Rule
import org.koin.core.context.stopKoin
import org.robolectric.Shadows.shadowOf

/**
 * What the app tests share: the backend stand-in running, the app started from its manifest
 * (VpnnApp, then SingleActivity) for each test, on a TV when the test's configuration says so, and
 * Koin stopped after it.
 */
abstract class AppTest {
    init {
        StubEnvironment.backend
        // A TV configuration (the qualifier) is also a TV to UiModeManager, as on a device.
        val app = ApplicationProvider.getApplicationContext<Application>()
        val tv = app.resources.configuration.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION
        shadowOf(app.getSystemService(UiModeManager::class.java))
            .setCurrentModeType(if (tv) Configuration.UI_MODE_TYPE_TELEVISION else Configuration.UI_MODE_TYPE_NORMAL)
    }

    @get:Rule(order = 1) // after a test's own rules of order 0 (Remote Config values set before the start)
    val rule = createAndroidComposeRule<SingleActivity>()

    @After
    fun tearDown() {
        stopKoin()
    }
}
