/*
 * Keeps an observable IntRange of item indices around the first visible item. The range is snapped
 * to windows of slidingWindowSize and padded by extraItemCount on each side. It is recomputed only
 * when the first visible index changes. Structural equality means readers are notified only when
 * the range itself differs.
 */
package app.lazylayout

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy
import kotlin.math.max

internal class VisibleRangeState(
    firstVisibleItem: Int,
    private val slidingWindowSize: Int,
    private val extraItemCount: Int
) : State<IntRange> {

    private val rangeState: MutableState<IntRange> = mutableStateOf(
        calculateRange(firstVisibleItem, slidingWindowSize, extraItemCount),
        structuralEqualityPolicy()
    )

    override val value: IntRange
        get() = rangeState.value

    var firstVisibleIndex: Int = firstVisibleItem

    companion object {

        private fun calculateRange(line: Int, slidingWindowSize: Int, extraItemCount: Int): IntRange {
            val from = (line / slidingWindowSize) * slidingWindowSize
            return (max(from - extraItemCount, 0) until from + slidingWindowSize + extraItemCount)
        }
    }

    fun updateFirstVisibleIndex(firstVisibleItem: Int) {
        // Moving within the same window produces an equal range, which the equality policy does
        // not report as a change.
        if (firstVisibleItem != firstVisibleIndex) {
            firstVisibleIndex = firstVisibleItem
            val newRange = calculateRange(firstVisibleItem, slidingWindowSize, extraItemCount)
            setRange(newRange)
        }
    }

    private fun setRange(newRange: IntRange) {
        rangeState.value = newRange
    }
}
