package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import java.util.Optional
import java.util.concurrent.LinkedBlockingQueue
import kotlin.concurrent.thread
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (tools/start.sh): boots the app from its manifest under Robolectric, with the
 * backend stand-in running, and runs the typed commands of the file named by -Dsession (or stdin).
 * It plays the system's part for the services the app starts and for VpnService.Builder, as the
 * tests do. Its name ends in neither Test nor Tests, so the test suite does not run it.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(shadows = [ShadowVpnServiceBuilder::class])
open class AppSession : AppTest() {
    @Test
    fun session() {
        val driver = AppDriver(rule, SystemServices(rule.activity.application))
        driver.waitFor(1500)
        val source = System.getProperty("session")?.takeIf { it.isNotBlank() }
        // Commands are run one by one as they arrive, so a person can type them at the prompt; the
        // app keeps running in between.
        val reader = if (source != null) File(source).bufferedReader() else System.`in`.bufferedReader()
        val lines = LinkedBlockingQueue<Optional<String>>()
        thread(isDaemon = true) {
            reader.useLines { input -> input.forEach { lines.put(Optional.of(it)) } }
            lines.put(Optional.empty())
        }
        while (true) {
            val line = lines.poll()
            if (line == null) {
                driver.waitFor(100)
                continue
            }
            val command = line.orElse(null) ?: break
            // A command that fails is told, and the session goes on, as a person would try again.
            runCatching { driver.run(command) }.onFailure { println("! ${it.message}") }
        }
    }
}

/** The start command on a TV (tools/start.sh --tv): the television configuration the TV tests use. */
@Config(qualifiers = "television")
class AppSessionTv : AppSession()
