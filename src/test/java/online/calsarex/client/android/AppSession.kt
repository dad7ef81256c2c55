package online.calsarex.client.android

import androidx.test.ext.junit.runners.AndroidJUnit4
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.annotation.GraphicsMode

/**
 * The start command (tools/start.sh): boots the app from its manifest under Robolectric, with the
 * backend stand-in running, and runs the typed commands of the file named by -Dsession (or stdin).
 * Its name ends in neither Test nor Tests, so the test suite does not run it.
 */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppSession : AppTest() {
    @Test
    fun session() {
        val driver = AppDriver(rule)
        driver.waitFor(1500)
        val source = System.getProperty("session")?.takeIf { it.isNotBlank() }
        // Commands are run one by one as they arrive, so a person can type them at the prompt.
        val reader = if (source != null) File(source).bufferedReader() else System.`in`.bufferedReader()
        reader.useLines { lines -> lines.forEach(driver::run) }
    }
}
