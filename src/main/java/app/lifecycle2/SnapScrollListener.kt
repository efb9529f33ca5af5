package app.lifecycle2

import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper

/**
 * RecyclerView scroll listener that detects snap position via [SnapHelper] and notifies [onSnapListener] listener.
 *
 * @param snapHelper to detect attached RecyclerView's snap position. @see [LinearSnapHelper].
 * @param layoutManager RecyclerView's layout manager.
 * @param onSnapListener callback to be invoked upon detected change.
 */
class SnapScrollListener(
    private val snapHelper: SnapHelper,
    private val layoutManager: RecyclerView.LayoutManager,
    var onSnapListener: (Int) -> Any = {}
) : RecyclerView.OnScrollListener() {

    // -1 means nothing has been reported yet. onScrolled keeps trying until a non-negative
    // position is found.
    private var snapPosition = -1

    /**
     * Get item position according to the user-set [SnapHelper].
     * */
    fun findSnapPosition(recyclerView: RecyclerView): Int {
        // Returns -1 when snapHelper.findSnapView yields null.
        return if (snapHelper.findSnapView(layoutManager) == null) -1 else recyclerView.getChildAdapterPosition(snapHelper.findSnapView(layoutManager)!!)
    }

    /**
     * Notify the listener of a position change. If position is negative, this method does nothing.
     * */
    fun dispatchSnap(newSnapPosition: Int) {
        if (newSnapPosition >= 0) {
            snapPosition = newSnapPosition
            onSnapListener(newSnapPosition)
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val snap = findSnapPosition(recyclerView)

            // Only a changed position is reported. Settling again on the same item does not repeat
            // the callback.
            if (snap != snapPosition) {

                // If this adapter's last item is reached, there should be no further scrolls.
                val currentAdapter = recyclerView.adapter
                // Once the last index has been reported, later idle positions are never reported,
                // including after scrolling back.
                if (currentAdapter != null && snapPosition == currentAdapter.itemCount - 1)
                    return

                dispatchSnap(snap)
            }
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // RecyclerView also calls onScrolled after a layout pass with dx and dy of 0, so the
        // initial position is reported without user scrolling.
        if (snapPosition == -1) {
            dispatchSnap(findSnapPosition(recyclerView))
        }
    }
}
