/*
 * Calls one of three support-screen composables with the stored state and action callback, chosen
 * by classId: 0 calls CommonSupportScreen, 1 calls CommonTVSupportScreen, and any other value
 * calls SupportScreenContent. The composer comes from p1. p2 is only checked to be an Int, and the
 * flags passed on are always updateChangedFlags(1).
 */
package online.calsarex.client.android.support.presentation.support

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import org.koin.java.KoinJavaComponent

internal class CommonSupportScreenLambda1(
    private val state: CommonSupportScreenState,
    private val function: (Any?) -> Any?,
    changed: Int,
    private val classId: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        p2 as Int
        when (classId) {
            0 -> KoinJavaComponent.CommonSupportScreen(state, function, composer, Updater.updateChangedFlags(1))
            1 -> TvSupportScreenKt.CommonTVSupportScreen(state, function, composer, Updater.updateChangedFlags(1))
            else -> TvSupportScreenKt.SupportScreenContent(state, function, composer, Updater.updateChangedFlags(1))
        }
        return Unit
    }
}
