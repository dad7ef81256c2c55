/*
 * Adapts four header parameters into a no-argument composable that forwards them unchanged, in
 * order, to Header each time it is invoked.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.Composable

internal class HeaderSlotsContentLambda(
    private val leading: () -> Unit,
    private val trailing: () -> Unit,
    private val showBackButton: Boolean,
    private val onBackClick: () -> Unit
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        Header(
            leading,
            trailing,
            showBackButton,
            onBackClick
        )
    }
}
