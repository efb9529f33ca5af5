package app.seat.inject

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class StickyHeaderSmoothScroller(
    context: Context,
    private var stickyHeaderViewHeight: Int
) : LinearSmoothScroller(context) {

    /**
     * Ignores the end bounds and snapPreference. For example, a 40px header adds 60 to the start
     * alignment.
     */
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Considering the height of the sticky header that is laid on top of the adapter items.
        return (boxStart - viewStart) + (stickyHeaderViewHeight * 1.5).toInt()
    }
}
