package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.util.Base64
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.core.auth.AuthFacadeImpl
import online.calsarex.client.android.login.LoginNavCommand
import online.calsarex.client.android.login.MagicCodeAction
import online.calsarex.client.android.login.MagicViewModel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode

/**
 * The magic-key login (the Magic product's login screen; the active product here is another one, so
 * the view model is taken from the started app's Koin): a key that is no config is refused; a key
 * holding an account's request id (made on another device) loads that account and opens main.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MagicKeyLoginTest : AppTest() {
    @Test
    fun keyLoadsTheAccountAndOpensMain() {
        val driver = AppDriver(rule)
        val email = "magic-${System.nanoTime()}@example.com"
        val requestId = OtherDevice().signIn(email)
        val viewModel = GlobalContext.get().get<MagicViewModel>()

        viewModel.onAction(MagicCodeAction.NavToMain("not a key"))
        assertEquals(R.string.error_invalid_key, viewModel.uiState.value.errorMessageRes)

        val json = """{"api_endpoint":"${StubEnvironment.backend.url()}","api_key":"$requestId","config_version":1,"description":"key","protocol":"awg"}"""
        viewModel.onAction(MagicCodeAction.NavToMain(Base64.getEncoder().encodeToString(json.toByteArray())))
        val end = System.currentTimeMillis() + 10_000
        while (viewModel.routeNavigator.navCommandFlow.value != LoginNavCommand.NavToMain && System.currentTimeMillis() < end) driver.waitFor(100)
        assertEquals(LoginNavCommand.NavToMain, viewModel.routeNavigator.navCommandFlow.value)
        assertEquals(email, runBlocking { GlobalContext.get().get<AuthFacadeImpl>().getAccount() }!!.userEmail)
    }
}
