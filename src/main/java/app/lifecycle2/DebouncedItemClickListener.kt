package app.lifecycle2

import android.view.View
import app.cards.BaseViewHolder

/**
 * A [BaseViewHolder.OnItemClickListener] implementation that limits itself
 * to one click at a time.
 *
 * The purpose of this class is to prohibit further clicks until a specific
 * callback is invoked.
 */
abstract class DebouncedItemClickListener : BaseViewHolder.OnItemClickListener {
    /**
     * canClick lives in the companion, so every instance shares one gate. A click in any list
     * blocks clicks in all the others until the reset runs.
     */
    companion object {
        private var canClick = true
        private val resetClickable = Runnable {
            canClick = true
        }
    }

    override fun onItemClick(itemView: View, position: Int) {
        if (canClick) {
            canClick = false
            // The reset runs as a later main-thread message, so further taps handled before it are
            // dropped.
            itemView.post(resetClickable)

            // The gate is closed before this call, so a click triggered from inside
            // onDebouncedClick is ignored.
            onDebouncedClick(itemView, position)
        }
    }

    /**
     * Invoked when an item in this RecyclerView has been clicked.
     *
     * @param v        The view that has been clicked.
     * @param position Position of the item that has been clicked.
     */
    abstract fun onDebouncedClick(v: View, position: Int)
}
