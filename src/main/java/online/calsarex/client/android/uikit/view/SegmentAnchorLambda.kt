/*
 * Resolves a selection anchor for a text offset. It finds the word around offset in the layout,
 * clamps the word's start and end to the line given by lineIndex, and passes one of those two
 * bounds to array.anchorForOffset. It avoids the bound that already equals anchor; otherwise the
 * choice rests on the zzc flag, the crossed status and where offset sits.
 */
package online.calsarex.client.android.uikit.view

import androidx.collection.CircularArray
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.ui.text.TextLayoutResult

import com.google.android.gms.tasks.zzr

import kotlin.Lazy

class SegmentAnchorLambda(
    private val array: CircularArray<Any>,
    private val offset: Int,
    private val anchor: Int,
    private val crossing: zzr,
    private val lineIndex: Lazy<Number>
) {

    operator fun invoke(): Any {
        val layoutResult = array.elements as TextLayoutResult

        // The line is read once from the Lazy and then used to clamp both word bounds below.
        val line = lineIndex.value.toInt()

        val selectionFlag = crossing.zzc
        val crossed = crossing.getCrossStatus() == CrossStatus.CROSSED
        val word = layoutResult.getWordBoundary(offset)

        val multiParagraph = layoutResult.multiParagraph

        // Word bounds outside the target line are clamped to that line
        val start = multiParagraph.getLineForOffset(word.start)
        val lineCount = multiParagraph.lineCount

        val coerced = if (start != line) {
            // A line index at or past lineCount falls back to the start of the last line.
            if (line >= lineCount) {
                layoutResult.getLineStart(lineCount - 1)
            } else {
                layoutResult.getLineStart(line)
            }
        } else {
            word.start
        }

        val start2 = multiParagraph.getLineForOffset(word.end)

        // The end gets the same clamping, using getLineEnd with its second argument false, so a
        // word running past the line ends at that line's end.
        val coerced2 = if (start2 != line) {
            if (line >= lineCount) {
                multiParagraph.getLineEnd(lineCount - 1, false)
            } else {
                multiParagraph.getLineEnd(line, false)
            }
        } else {
            word.end
        }

        // When one clamped bound already equals anchor, the other bound is returned so the result
        // differs from anchor.
        return if (coerced == anchor) {
            array.anchorForOffset(coerced2)
        } else {
            if (coerced2 == anchor) {
                array.anchorForOffset(coerced)
            } else {
                // Example with word 5..9, anchor 12 and offset 7: with the xor true, 7 > 9 fails
                // and 5 is used; with it false, 7 >= 5 holds and 9 is used.
                val boolean = selectionFlag xor crossed
                if (boolean) {
                    val srcOffset = if (offset > coerced2) {
                        coerced2
                    } else {
                        coerced
                    }
                    array.anchorForOffset(srcOffset)
                } else {
                    val srcOffset = if (offset >= coerced) {
                        coerced2
                    } else {
                        coerced
                    }
                    array.anchorForOffset(srcOffset)
                }
            }
        }
    }
}
