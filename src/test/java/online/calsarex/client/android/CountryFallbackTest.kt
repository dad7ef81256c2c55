/*
 * Puts a local HTTP server between the app and StubEnvironment.backend by pointing Remote Config's
 * api_base_url at it. The server records every path and query, answers 503 to any request ending
 * in /countries and forwards the rest to the backend with status, body and Content-Type. With the
 * country list failing, the test picks Germany from the bundled list, connects, then searches the
 * recorded requests for a download-awg-config call carrying iso_country_code=DE. The server starts
 * as the test instance is built and stopServer ends it after each test.
 */
package online.calsarex.client.android

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.test.ext.junit.runners.AndroidJUnit4
import com.sun.net.httpserver.HttpServer
import java.net.HttpURLConnection
import java.net.InetSocketAddress
import java.net.URI
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The country selector when the backend's country list fails: the bundled list is offered, and the
 * picked country goes with the config request as iso_country_code.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class CountryFallbackTest : AppTest() {
    /** Paths and queries the app asked for. */
    private val requests = CopyOnWriteArrayList<String>()

    /** Passes the app's API calls on to the backend stand-in, but fails the country list. */
    private val api = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        // Context "/" matches every path, so all API calls pass through this handler.
        createContext("/") { exchange ->
            val target = exchange.requestURI.rawPath + (exchange.requestURI.rawQuery?.let { "?$it" } ?: "")
            requests += target
            if (target.endsWith("/countries")) {
                // A length of -1 sends the 503 with no body.
                exchange.sendResponseHeaders(503, -1)
                exchange.close()
                return@createContext
            }
            val connection = URI(StubEnvironment.backend.url() + target).toURL().openConnection() as HttpURLConnection
            connection.requestMethod = exchange.requestMethod
            exchange.requestHeaders.forEach { (name, values) ->
                if (name.lowercase() !in setOf("host", "content-length", "connection", "accept-encoding")) {
                    // Several values of one header are joined with commas into a single request
                    // property.
                    connection.setRequestProperty(name, values.joinToString(","))
                }
            }
            // Only POST bodies are copied; doOutput must be set before the output stream is
            // opened.
            if (exchange.requestMethod == "POST") {
                connection.doOutput = true
                connection.outputStream.use { exchange.requestBody.copyTo(it) }
            }
            // Reading responseCode sends the request and waits for the answer.
            val code = connection.responseCode
            // Codes of 400 and above are read from errorStream, which can be null, in which case
            // an empty body is sent.
            val body = (if (code < 400) connection.inputStream else connection.errorStream)?.use { it.readBytes() } ?: ByteArray(0)
            connection.contentType?.let { exchange.responseHeaders.add("Content-Type", it) }
            // HttpServer treats length 0 as chunked, so an empty body is sent with -1 instead.
            exchange.sendResponseHeaders(code, if (body.isEmpty()) -1 else body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // Port 0 lets the system pick a free port, read back through api.address.port for the
        // config rule.
        start()
    }

    /**
     * order = 0 puts this rule outside rules of higher order, so the api_base_url value is in
     * place before they run.
     */
    @get:Rule(order = 0)
    val config = RemoteConfigValues { mapOf("api_base_url" to "http://127.0.0.1:${api.address.port}") }

    @After
    fun stopServer() {
        api.stop(0)
    }

    @Test
    fun bundledListWhenTheBackendFailsAndThePickIsSent() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        driver.tap("Автоматически")
        assertTrue(driver.waitForText("Германия"))
        driver.screen("countries-fallback")
        // Germany is far down the menu: the person scrolls to it.
        rule.onNode(hasText("Германия", substring = true) and hasClickAction()).performScrollTo().performClick()
        driver.tap("Connect")
        assertTrue(driver.waitForText("Disconnect"))
        // The failure message lists every recorded request.
        assertTrue(requests.toString(), requests.any { "download-awg-config" in it && "iso_country_code=DE" in it })
    }
}
