/*
 * Calls a SupportMainBlock composable with the stored state: classId 0 picks the KoinJavaComponent
 * one and any other value picks the TvSupportScreenKt one. p1 must be the composer and p2 an Int,
 * and the flags passed on are always updateChangedFlags(1).
 */
package online.calsarex.client.android.support.presentation.support

import androidx.compose.runtime.GapComposer
import androidx.compose.runtime.Updater
import org.koin.java.KoinJavaComponent

internal class CommonSupportScreenLambda11(
    private val state: CommonSupportScreenState,
    changed: Int,
    private val classId: Int
) : (Any?, Any?) -> Any? {

    override fun invoke(p1: Any?, p2: Any?): Any? {
        val composer = p1 as GapComposer
        p2 as Int
        when (classId) {
            0 -> KoinJavaComponent.SupportMainBlock(state, composer, Updater.updateChangedFlags(1))
            else -> TvSupportScreenKt.SupportMainBlock(state, composer, Updater.updateChangedFlags(1))
        }
        return Unit
    }
}
