/*
 * Lays out segments as an evenly weighted row of clickable surfaces, one per segment, and fills
 * the selected one with selectedColor. Each segment remembers its own border color, which focus
 * changes set to focusedColor or transparent. SegmentLabelContent then draws that border and the
 * title. A tap on an unselected segment goes to onSelectSegment with its index and Segment.
 */
package online.calsarex.client.android.uikit.view

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

class SegmentedControlSegmentRow(
    private val segments: List<Segment>,
    private val focusedColor: Color,
    private val selectedIndex: Int,
    private val selectedColor: Color,
    private val cornerRadius: Dp,
    private val onSelect: () -> Unit,
    private val onSelectSegment: (Int, Segment) -> Unit,
    private val labelColor: Color,
    private val borderColor: Color
) {

    @Composable
    fun Content() {
        Row(
            modifier = Modifier.padding(4.dp),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                space = 1.dp,
                alignment = Alignment.Start
            )
        ) {
            // remember inside the loop is keyed by call position, so each index keeps its own
            // color state across recompositions.
            segments.forEachIndexed { index, segment ->
                // Focus highlight drawn as the segment border
                val segmentColor = remember { mutableStateOf(Color.Transparent) }
                // Weight 1 with fill gives each segment an equal share of the width left after the
                // 1 dp gaps; with three segments, each gets a third.
                val segmentModifier = Modifier
                    .weight(weight = 1f, fill = true)
                    .fillMaxSize()
                    .onFocusChanged { focusState ->
                        segmentColor.value = if (focusState.isFocused) {
                            focusedColor
                        } else {
                            Color.Transparent
                        }
                    }
                Surface(
                    onClick = {
                        if (selectedIndex != index) {
                            // Clicking the already selected segment does nothing, the same check
                            // SegmentSelectAction makes.
                            onSelectSegment(index, segment)
                        }
                    },
                    modifier = segmentModifier,
                    color = when (selectedIndex) {
                        // Only the selected segment's surface is filled; the others stay
                        // transparent.
                        index -> selectedColor
                        else -> Color.Transparent
                    },
                    shape = RoundedCornerShape(cornerRadius)
                ) {
                    // labelColor is passed as the selected label color and borderColor as the
                    // unselected one, so unselected titles are drawn in borderColor.
                    SegmentLabelContent(
                        cornerRadius = cornerRadius,
                        state = segmentColor,
                        segment = segment,
                        index = index,
                        selectedIndex = selectedIndex,
                        selectedLabelColor = labelColor,
                        unselectedLabelColor = borderColor
                    ).Content()
                }
            }
        }
    }
}
