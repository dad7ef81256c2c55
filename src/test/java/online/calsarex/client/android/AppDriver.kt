package online.calsarex.client.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import java.io.File
import java.io.FileOutputStream
import org.robolectric.Shadows.shadowOf

/** Drives the running app the way a person would: by visible text, typing, back, waiting, looking. */
class AppDriver(private val rule: AndroidComposeTestRule<*, SingleActivity>) {

    /** Lets background work (network, tunnel) run for [millis] real milliseconds, then settles the UI. */
    fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            shadowOf(Looper.getMainLooper()).idle()
        }
        rule.waitForIdle()
    }

    /** Waits until [text] shows, for at most [millis]; true if it showed. */
    fun waitForText(text: String, millis: Long = 10_000): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (texts().any { it.contains(text, ignoreCase = true) }) return true
            waitFor(100)
        }
        return false
    }

    fun tap(text: String) {
        val clickable = rule.onAllNodes(hasText(text, substring = true, ignoreCase = true) and hasClickAction(), useUnmergedTree = false)
        val nodes = clickable.fetchSemanticsNodes()
        if (nodes.isNotEmpty()) clickable[0].performClick()
        else rule.onAllNodesWithText(text, substring = true, ignoreCase = true)[0].performClick()
        rule.waitForIdle()
    }

    fun type(text: String) {
        val focused = rule.onAllNodes(isFocused() and hasSetTextAction())
        val target = if (focused.fetchSemanticsNodes().isNotEmpty()) focused[0] else rule.onAllNodes(hasSetTextAction())[0]
        target.performTextInput(text)
        rule.waitForIdle()
    }

    fun back() {
        rule.runOnUiThread { rule.activity.onBackPressedDispatcher.onBackPressed() }
        rule.waitForIdle()
    }

    /** Every text on screen, top to bottom, as the semantics tree holds them. */
    fun texts(): List<String> {
        val out = mutableListOf<String>()
        rule.onAllNodes(isRoot()).fetchSemanticsNodes().forEach { root ->
            fun walk(node: androidx.compose.ui.semantics.SemanticsNode) {
                node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
                node.config.getOrNull(SemanticsProperties.EditableText)?.let { out += it.text }
                node.children.forEach(::walk)
            }
            walk(root)
        }
        return out
    }

    /** Prints the texts on screen and saves a PNG of the window to target/screens/<name>.png. */
    fun screen(name: String): File {
        rule.waitForIdle()
        println("== screen $name: " + texts().joinToString(" | "))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return file
    }

    /** Runs one typed command: tap TEXT, type TEXT, back, wait MS, waitfor TEXT, screen NAME. */
    fun run(command: String) {
        val line = command.trim()
        if (line.isEmpty() || line.startsWith("#")) return
        val verb = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "").trim()
        println("> $line")
        when (verb) {
            "tap" -> tap(arg)
            "type" -> type(arg)
            "back" -> back()
            "wait" -> waitFor(arg.toLongOrNull() ?: 1000)
            "waitfor" -> check(waitForText(arg)) { "\"$arg\" did not show" }
            "screen" -> screen(arg.ifEmpty { "screen" })
            else -> error("unknown command: $verb")
        }
    }
}
