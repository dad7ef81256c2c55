package online.calsarex.client.android.uikit.view

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp

/**
 * Holds the arguments for a single SegmentedControl call so it can be emitted later from
 * Content().
 */
class SegmentedControlCall(
    private val segments: List<Segment>,
    private val selectedIndex: Int,
    private val cornerRadius: Dp,
    private val modifier: Modifier,
    private val onSelectSegment: (Int, Segment) -> Unit,
    private val onSelect: () -> Unit
) {

    @Composable
    fun Content() {
        // Passes the held arguments on; SegmentedControl takes the segment titles, and a selection
        // is reported back with its Segment.
        SegmentedControl(
            items = segments.map { it.title },
            selectedIndex = selectedIndex,
            cornerRadius = cornerRadius,
            modifier = modifier,
            onClick = onSelect,
            onItemSelected = { index, _ -> onSelectSegment(index, segments[index]) }
        )
    }
}
