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

/** E-mail login from the first start: onboarding, e-mail, the code from the stand-in's mailbox, main. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class LoginTest {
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
    fun emailLoginOpensMainWithTheAccount() {
        val driver = AppDriver(rule)
        val email = driver.signInByEmail()
        assertTrue(driver.texts().any { it.startsWith(email.take(12)) })
        driver.screen("login-main")
    }
}
