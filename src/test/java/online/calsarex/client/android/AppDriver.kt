package online.calsarex.client.android

import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.isFocused
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToNode
import androidx.compose.ui.test.performTextInput
import java.io.File
import java.time.Duration
import java.io.FileOutputStream
import org.robolectric.Shadows.shadowOf

/**
 * Drives the running app the way a person would: by visible text, typing, back, waiting, looking.
 * Given [services], it plays the system's part for the services the app starts while it waits.
 */
class AppDriver(private val rule: AndroidComposeTestRule<*, SingleActivity>, private val services: SystemServices? = null) {
    init {
        // The person allows notifications when the system asks (the connect button asks first).
        shadowOf(rule.activity.application).grantPermissions(android.Manifest.permission.POST_NOTIFICATIONS)
        // ...and has already given the app its VPN consent.
        org.robolectric.shadows.ShadowVpnService.setPrepareResult(null)
        startedActivities()
    }

    /** Lets background work (network, tunnel) run for [millis] real milliseconds, then settles the UI. */
    fun waitFor(millis: Long) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            Thread.sleep(50)
            services?.deliver()
            // The main looper's clock moves with real time, so delayed work (timers) runs too.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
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

    /** Waits until a text equal to [text] shows ("Connect", not "Disconnect"), for at most [millis]. */
    fun waitForExactText(text: String, millis: Long = 10_000): Boolean {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            if (text in texts()) return true
            waitFor(100)
        }
        return false
    }

    /** Taps the control showing [text]; in an open dialog when the dialog shows it, as only the dialog can be tapped. */
    fun tap(text: String) {
        val label = hasText(text, substring = true, ignoreCase = true)
        val inDialog = rule.onAllNodes(label and hasClickAction() and hasAnyAncestor(isDialog()))
        val clickable = rule.onAllNodes(label and hasClickAction(), useUnmergedTree = false)
        when {
            inDialog.fetchSemanticsNodes().isNotEmpty() -> inDialog[0].performClick()
            clickable.fetchSemanticsNodes().isNotEmpty() -> clickable[0].performClick()
            else -> rule.onAllNodesWithText(text, substring = true, ignoreCase = true)[0].performClick()
        }
        rule.waitForIdle()
    }

    /** Scrolls the scrollable list that holds [text] until it shows. */
    fun scrollTo(text: String) {
        val lists = rule.onAllNodes(hasScrollAction())
        val index = lists.fetchSemanticsNodes().indices.firstOrNull { i ->
            runCatching { lists[i].performScrollToNode(hasText(text, substring = true, ignoreCase = true)) }.isSuccess
        }
        checkNotNull(index) { "no list holds \"$text\"" }
        rule.waitForIdle()
    }

    /** Taps the icon without text (e.g. back, profile) at the left or right end of the top bar. */
    fun tapTopBarIcon(right: Boolean) {
        val clickable = rule.onAllNodes(hasClickAction())
        val nodes = clickable.fetchSemanticsNodes()
        val icons = nodes.indices.filter { nodes[it].config.getOrNull(SemanticsProperties.Text) == null && nodes[it].boundsInRoot.top < 60f }
        clickable[if (right) icons.maxBy { nodes[it].boundsInRoot.right } else icons.minBy { nodes[it].boundsInRoot.left }].performClick()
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

    /** The activities (action and data) the app started since the last call: what it opened outside itself. */
    private fun startedActivities(): List<String> =
        generateSequence { shadowOf(rule.activity.application).nextStartedActivity }.map { "${it.action} ${it.dataString ?: ""}".trim() }.toList()

    /** The pages loaded in the web views on screen (a web view draws nothing here). */
    private fun pages(view: View): List<String> = when (view) {
        is WebView -> listOfNotNull(shadowOf(view).lastLoadedUrl)
        is ViewGroup -> (0 until view.childCount).flatMap { pages(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Prints the texts on screen, the pages in its web views, the last toast and the activities
     * started since the last screen, and saves a PNG of the window to target/screens/<name>.png.
     */
    fun screen(name: String): File {
        rule.waitForIdle()
        val toast = org.robolectric.shadows.ShadowToast.getTextOfLatestToast()
        val started = startedActivities()
        val pages = pages(rule.activity.window.decorView)
        println("== screen $name: " + texts().joinToString(" | ") + pages.joinToString("") { " || page: $it" } +
            (toast?.let { " || toast: $it" } ?: "") + (if (started.isEmpty()) "" else " || started: " + started.joinToString(" ; ")))
        val file = File("target/screens/$name.png").apply { parentFile.mkdirs() }
        rule.runOnUiThread {
            val view = rule.activity.window.decorView
            val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
            view.draw(Canvas(bitmap))
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
        return file
    }

    /** The code the stand-in's mailbox holds for [email]: what the person reads in their inbox. */
    fun mailboxCode(email: String): String {
        val body = java.net.URI("${StubEnvironment.backend.url()}/stub/mailbox?email=$email").toURL().readText()
        return Regex("\"code\"\\s*:\\s*\"(\\d+)\"").find(body)!!.groupValues[1]
    }

    /** The TV quick-login code once the code screen shows it (six letters or digits). */
    fun quickLoginCode(): String {
        val codePattern = Regex("[A-Z0-9]{6}")
        val end = System.currentTimeMillis() + 10_000
        while (texts().none { codePattern.matches(it) } && System.currentTimeMillis() < end) waitFor(100)
        return texts().first { codePattern.matches(it) }
    }

    /** Approves [code] for [email] on the website (the stand-in's approve route), as the person does on a phone. */
    fun approveQuickLogin(code: String, email: String) {
        val connection = java.net.URI("${StubEnvironment.backend.url()}/stub/approve-quick-login").toURL().openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.outputStream.use { it.write("""{"quick_login_code":"$code","email":"$email"}""".toByteArray()) }
        check(connection.responseCode == 200)
    }

    /** From the first start: through onboarding to the e-mail screen. */
    fun toEmailScreen() {
        val activity = rule.activity
        check(waitForText(activity.getString(R.string.page_1_title)))
        tap(activity.getString(R.string.page_1_b_next))
        tap(activity.getString(R.string.page_2_b_next))
        check(waitForText("e-mail"))
    }

    /** From the first start: through onboarding, then e-mail login with the mailed code, to main. */
    fun signInByEmail(email: String = "user-${System.nanoTime()}@example.com"): String {
        toEmailScreen()
        type(email)
        tap("Get code")
        waitFor(1500)
        type(mailboxCode(email))
        tap("Continue")
        check(waitForText("days left")) { "main screen did not show the account" }
        return email
    }

    /**
     * Runs one typed command: tap TEXT, icon left|right, scroll TEXT, type TEXT, back, wait MS,
     * waitfor TEXT, screen NAME.
     */
    fun run(command: String) {
        val line = command.trim()
        if (line.isEmpty() || line.startsWith("#")) return
        val verb = line.substringBefore(' ')
        val arg = line.substringAfter(' ', "").trim()
        println("> $line")
        when (verb) {
            "tap" -> tap(arg)
            "icon" -> tapTopBarIcon(right = mapOf("left" to false, "right" to true)[arg] ?: error("icon left or icon right"))
            "scroll" -> scrollTo(arg)
            "type" -> type(arg)
            "back" -> back()
            "wait" -> waitFor(arg.toLongOrNull() ?: 1000)
            "waitfor" -> check(waitForText(arg)) { "\"$arg\" did not show" }
            "screen" -> screen(arg.ifEmpty { "screen" })
            else -> error("unknown command: $verb")
        }
    }
}
