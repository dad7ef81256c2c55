/*
 * Focus callback that, on each focus change, writes one of two captured colors into a shared
 * MutableState, so any composable reading that state recomposes with the new color.
 */
package awg.uikit.view

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.graphics.Color

// Focus listener that stores the focused or unfocused color in the state.
class `StyledButtonKt$$ExternalSyntheticLambda2` : Function1<Any?, Any?> {
    @JvmField val classId: Int
    @JvmField val colorState: MutableState<Color>
    @JvmField val focusedColor: Long
    @JvmField val unfocusedColor: Long

    constructor(colorState: MutableState<Color>, focusedColor: Long, unfocusedColor: Long) {
        this.classId = 0
        this.colorState = colorState
        this.focusedColor = focusedColor
        this.unfocusedColor = unfocusedColor
    }

    constructor(focusedColor: Long, unfocusedColor: Long, colorState: MutableState<Color>, classId: Int) {
        this.classId = classId
        this.focusedColor = focusedColor
        this.unfocusedColor = unfocusedColor
        this.colorState = colorState
    }

    override fun invoke(p1: Any?): Any? {
        // The colors are held as raw Long bits and turned back into a Color through toULong, which
        // keeps the same bits. A focused state picks focusedColor, and any other state picks
        // unfocusedColor.
        this.colorState.value = Color((if ((p1 as FocusState).isFocused) this.focusedColor else this.unfocusedColor).toULong())
        return Unit
    }
}
