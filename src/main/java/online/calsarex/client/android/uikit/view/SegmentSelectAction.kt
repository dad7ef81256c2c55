/*
 * Reports a tap to onSelectSegment with its index and segment, skipping the call when that segment
 * is already selected.
 */
package online.calsarex.client.android.uikit.view

class SegmentSelectAction(
    private val index: Int,
    private val selectedIndex: Int,
    private val onSelectSegment: (Int, Segment) -> Unit,
    private val segment: Segment
) {

    operator fun invoke() {
        if (selectedIndex != index) {
            onSelectSegment(index, segment)
        }
    }
}
