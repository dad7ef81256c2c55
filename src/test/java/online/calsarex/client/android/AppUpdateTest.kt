/*
 * Checks the app's three update paths end to end. A Remote Config value, set per test before the
 * app starts, decides whether the start is blocked or a dialog is offered. A local HTTP server
 * answering with app_update_required drives the third path. Each test reads the screen through
 * AppDriver and saves a screenshot before asserting, so the picture exists even when the test
 * fails, and the server is stopped after each test.
 */
package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.update.domain.StartUpdateUseCase
import online.calsarex.client.android.update.domain.UpdateData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode

/**
 * App update: Remote Config update_config_android above this version (1.9.3.114) blocks the start
 * (required) or offers the update in a dialog (available); a server's app_update_required answer
 * opens the update screen.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppUpdateTest : AppTest() {
    /** Answers every API call with app_update_required, except the request for an e-mail code. */
    private val updateServer = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Port 0 above lets the system pick a free port. Every path lands in this one handler, so
        // only the e-mail code request passes and the login after it gets the update error.
        createContext("/") { exchange ->
            val ok = exchange.requestURI.path.endsWith("/request-email-verification")
            val body = if (ok) """{"data":{},"error":null}""" else
                """{"data":{"app_update_link":"https://example.com/app.apk"},"error":{"code":"app_update_required","localized_message":"Update the app"}}"""
            exchange.responseHeaders.add("Content-Type", "application/json")
            // Errors go out with status 400 and the error object. The e-mail code request gets 200
            // with an empty data object.
            exchange.sendResponseHeaders(if (ok) 200 else 400, body.length.toLong())
            exchange.responseBody.use { it.write(body.toByteArray()) }
        }
        start()
    }

    /**
     * Order 0 runs before the inherited compose rule of order 1, so these values are in place when
     * the app starts.
     */
    @get:Rule(order = 0)
    val config = RemoteConfigValues { method ->
        when (method) {
            "requiredUpdateBlocksTheStart" -> mapOf("update_config_android" to updateConfig(available = "0.0.0", required = "1.9.4"))
            "availableUpdateShowsTheDialog" -> mapOf("update_config_android" to updateConfig(available = "1.9.3.115", required = "0.0.0"))
            else -> mapOf("api_base_url" to "http://127.0.0.1:${updateServer.address.port}")
        }
    }

    @After
    fun stopServer() {
        updateServer.stop(0)
    }

    private fun updateConfig(available: String, required: String) =
        """{"available_version":"$available","available_update_localized_text":{"ru":"Есть новая версия","en":"A new version is out"},""" +
            """"available_download_url":"https://example.com/new.apk","required_version":"$required",""" +
            """"required_update_localized_text":{"ru":"Обновите","en":"This version is too old"},"required_download_url":"https://example.com/req.apk"}"""

    @Test
    fun requiredUpdateBlocksTheStart() {
        val driver = AppDriver(rule)
        val shown = driver.waitForText("This version is too old")
        driver.screen("update-required")
        assertTrue(shown)
        assertTrue(driver.texts().contains(rule.activity.getString(R.string.app_update_button_label)))
        // The blocked start shows the update button and never reaches the first onboarding page.
        assertFalse(driver.texts().contains(rule.activity.getString(R.string.page_1_title)))
    }

    @Test
    fun availableUpdateShowsTheDialog() {
        val driver = AppDriver(rule)
        val shown = driver.waitForText("A new version is out")
        driver.screen("update-available")
        assertTrue(shown)
        driver.tap(rule.activity.getString(R.string.app_update_later_button_label))
        assertTrue(driver.waitForText(rule.activity.getString(R.string.page_1_title)))
        assertFalse(driver.texts().contains("A new version is out"))
        // Offered at most once a day per version: asked again now, the same version gives nothing.
        val useCase = GlobalContext.get().get<StartUpdateUseCase>()
        assertEquals(UpdateData.None, runBlocking { useCase.getUpdateData("1.9.3.114") })
    }

    @Test
    fun serverUpdateRequiredOpensTheUpdateScreen() {
        val driver = AppDriver(rule)
        driver.toEmailScreen()
        driver.type("user-${System.nanoTime()}@example.com")
        driver.tap("Get code")
        assertTrue(driver.waitForText(rule.activity.getString(R.string.enter_code_screen_title)))
        // Any code serves here: after the code request every call gets app_update_required. So the
        // answer to Continue is the update screen, found by the link from that error.
        driver.type("123456")
        driver.tap("Continue")
        val shown = driver.waitForText("https://example.com/app.apk")
        driver.screen("update-from-server")
        assertTrue(shown)
    }
}
