/*
 * Focus-change callback that writes a highlight color into a shared MutableState, so composables
 * reading that state recolor on focus changes.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color

internal class FocusColorLambda(
    private val color: Color,
    private val state: MutableState<Color>
): (FocusState) -> Unit {
    override fun invoke(focusState: FocusState) {
        // Unfocused yields Transparent and focused yields the constructor color; every focus event
        // overwrites the state.
        val color1 = if (!focusState.isFocused) {
            Color.Transparent
        } else {
            this.color
        }
        state.value = color1
    }
}
