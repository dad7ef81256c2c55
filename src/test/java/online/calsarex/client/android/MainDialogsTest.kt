/*
 * Signs in and checks the dialogs on main: the policies sheet, which Back leaves open and whose
 * accept button clears it until MainUseCase reports none pending; the language chip switching main
 * between English and Russian, data texts included; and the exit dialog Back opens, whose negative
 * button keeps main and positive button logs out. toMain() gets a test past the policies sheet so
 * it starts on a bare main screen.
 */
package online.calsarex.client.android

import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.performClick
import androidx.test.ext.junit.runners.AndroidJUnit4
import kotlinx.coroutines.runBlocking
import online.calsarex.client.android.main.domain.MainUseCase
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.annotation.GraphicsMode

/** Main screen: the policies dialog until accepted, the ru/en toggle and the exit dialog on Back. */
@RunWith(AndroidJUnit4::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class MainDialogsTest : AppTest() {
    /**
     * Matched with contains, since only the start of the message is given.
     */
    private val policiesMessage = "By using the app you accept"

    /** Signs in and accepts the policies dialog that main shows first. */
    private fun toMain(driver: AppDriver) {
        driver.signInByEmail()
        assertTrue(driver.waitForText(policiesMessage))
        driver.tap(rule.activity.getString(R.string.main_policy_bottom_sheet_accept_button))
        // Waits for Compose to settle so the sheet is gone before the test acts.
        rule.waitForIdle()
    }

    @Test
    fun policiesDialogShowsUntilAccepted() {
        val driver = AppDriver(rule)
        driver.signInByEmail()
        assertTrue(driver.waitForText(policiesMessage))
        driver.screen("main-policies")
        // Back does not dismiss it: only accepting does.
        driver.back()
        assertTrue(driver.texts().any { it.contains(policiesMessage) })
        driver.tap(rule.activity.getString(R.string.main_policy_bottom_sheet_accept_button))
        driver.waitFor(500)
        assertFalse(driver.texts().any { it.contains(policiesMessage) })
        val mainUseCase = GlobalContext.get().get<MainUseCase>()
        // Null means no policies dialog is pending any more.
        assertNull(runBlocking { mainUseCase.getPoliciesDialogInfo() })
    }

    @Test
    fun languageToggleRelocalisesMain() {
        val driver = AppDriver(rule)
        toMain(driver)
        // The language chip shows the current language; a tap switches to the other one.
        rule.onAllNodes(hasText("en") and hasClickAction())[0].performClick()
        assertTrue(driver.waitForText("Поддержка"))
        driver.screen("main-ru")
        // Also the texts made from data: the segment titles and the days left.
        assertTrue(driver.texts().containsAll(listOf("Стандартный", "Резервный")))
        assertTrue(driver.texts().any { it.startsWith("Осталось") })
        // The chip now reads "ru", and tapping it switches back.
        rule.onAllNodes(hasText("ru") and hasClickAction())[0].performClick()
        assertTrue(driver.waitForText("Support"))
        // The Russian text must be gone, not only the English one present.
        assertFalse(driver.texts().contains("Поддержка"))
        assertTrue(driver.texts().any { it.endsWith("days left") })
    }

    @Test
    fun backShowsTheExitDialog() {
        val driver = AppDriver(rule)
        toMain(driver)
        driver.back()
        val title = rule.activity.getString(R.string.logout_dialog_title)
        assertTrue(driver.waitForText(title, 3000))
        driver.screen("main-exit-dialog")
        driver.tap(rule.activity.getString(R.string.profile_logout_dialog_negative_action))
        driver.waitFor(500)
        // The dialog is closed and "days left" shows main is still open.
        assertFalse(driver.texts().contains(title))
        assertTrue(driver.texts().any { it.contains("days left") })
        driver.back()
        assertTrue(driver.waitForText(title, 3000))
        driver.tap(rule.activity.getString(R.string.profile_logout_dialog_positive_action))
        // The positive action logs out, back to the e-mail screen.
        assertTrue(driver.waitForText("e-mail"))
    }
}
