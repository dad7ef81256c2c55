/*
 * Renders two destinations of the app navigation graph by classId: an update screen and a help web
 * screen. Each branch decodes its typed route object from the back stack entry's arguments and
 * passes one field of it to the screen.
 */
package online.calsarex.client.android.navigation

import android.os.Bundle
import androidx.compose.runtime.ComposerImpl
import androidx.navigation.NavBackStackEntry
import androidx.navigation.serialization.InternalNavType
import kotlin.jvm.functions.Function4
import online.calsarex.client.android.support.navigation.HelpWebDestination
import online.calsarex.client.android.support.vpneko.VPNekoHelpScreenKt
import online.calsarex.client.android.update.UpdateScreenKt

// Destination bodies of the app nav graph, chosen by classId.
class ComposableSingletonsVpnnNavGraphKtExternalSyntheticLambda0(
    @JvmField val classId: Int
) : Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(
        scope: Any?,
        entry: Any?,
        composerArg: Any?,
        changedFlags: Any?
    ): Any? {
        // The entry must be a NavBackStackEntry and the composer a ComposerImpl; anything else
        // throws ClassCastException.
        val backStackEntry = entry as NavBackStackEntry
        val composer = composerArg as ComposerImpl
        when (classId) {
            0 -> {
                // An entry with no arguments falls back to an empty Bundle rather than null.
                val arguments = backStackEntry.arguments ?: Bundle()
                // Decoding pairs each argument name with the NavType declared on the destination,
                // which the serializer uses to read typed values from the bundle.
                val destination = InternalNavType.decodeArguments(
                    AppUpdateDestination.serializer(),
                    arguments,
                    backStackEntry.destination.arguments
                        .mapValues { it.value.type }
                ) as AppUpdateDestination
                UpdateScreenKt.UpdateScreen(destination.updateLink, null, composer, 0)
            }
            else -> {
                // Any classId other than 0 takes this branch.
                val arguments = backStackEntry.arguments ?: Bundle()
                val destination = InternalNavType.decodeArguments(
                    HelpWebDestination.serializer(),
                    arguments,
                    backStackEntry.destination.arguments
                        .mapValues { it.value.type }
                ) as HelpWebDestination
                VPNekoHelpScreenKt.VPNekoHelpWebScreen(destination.url, composer, 0)
            }
        }
        return Unit
    }
}
