/*
 * Draws one segment's label as a box with a 2 dp rounded border and the segment title centered
 * inside it. The border color is read from a MutableState that the row writes on focus changes.
 * Because state.value is read here, the border recomposes when focus moves.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import online.calsarex.client.android.uikit.buttonText

class SegmentLabelContent(
    private val cornerRadius: Dp,
    private val state: MutableState<Color>,
    private val segment: Segment,
    private val index: Int,
    private val selectedIndex: Int,
    private val selectedLabelColor: Color,
    private val unselectedLabelColor: Color
) {

    @Composable
    fun Content() {
        // The border uses the same cornerRadius as the enclosing surface, so the outline follows
        // its corners.
        Box(
            modifier = Modifier.border(
                width = 2.dp,
                color = state.value,
                shape = RoundedCornerShape(cornerRadius)
            ),
            contentAlignment = Alignment.TopStart
        ) {
            Text(
                text = segment.title,
                modifier = Modifier.align(Alignment.Center),
                color = when (index) {
                    // Only the segment whose index equals selectedIndex gets selectedLabelColor;
                    // every other segment gets unselectedLabelColor.
                    selectedIndex -> selectedLabelColor
                    else -> unselectedLabelColor
                },
                style = MaterialTheme.typography.buttonText
            )
        }
    }
}
