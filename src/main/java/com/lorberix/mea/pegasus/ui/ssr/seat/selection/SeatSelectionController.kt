/*
 * Shows and tears down a seat-selection popup drawn over the whole activity window, anchored to a
 * tapped seat in a seat list. show measures where the seat and the list sit on screen and decides
 * whether the popup goes above or below the seat. It then clears any popup already shown, adds a
 * new SeatSelectionView to the window's decor view and keeps it on a stack so it can be removed
 * later. The two listeners are kept here so the popup can reach them, and the popup clears them
 * when it leaves the window.
 */
package com.lorberix.mea.pegasus.ui.ssr.seat.selection

import android.graphics.Rect
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import app.seat.selection.SeatSelectionViewUIModel
import com.lorberix.mea.pegasus.ui.ssr.seat.rowlist.SeatView
import contexts.fetchActivity
import java.util.Stack

class SeatSelectionController {

    /**
     * Popups currently in the window; show empties it before pushing, so it holds at most one
     * view.
     */
    private val viewStack: Stack<SeatSelectionView> = Stack()
    var listener: DismissListener? = null
    var selectionListener: SeatSelectionListener? = null

    /**
     * Shows the selection view above the seat view if the seat is at or below the vertical center of the list
     * (determined by [isSeatBelowCenter]), otherwise below the seat view.
     * Returns false when the seat view or the list is not visible.
     */
    fun show(
        seatView: SeatView,
        list: RecyclerView,
        listener: DismissListener,
        selectionListener: SeatSelectionListener,
        uiModel: SeatSelectionViewUIModel
    ): Boolean {
        val anchorRect = Rect()
        val anchorVisible = seatView.getGlobalVisibleRect(anchorRect)
        val listRect = Rect()
        val listVisible = list.getGlobalVisibleRect(listRect)

        if (anchorVisible && listVisible) {
            // Only top and bottom are copied from the seat's rect, since the popup positions
            // itself vertically from these two values alone; left and right stay 0.
            val r = Rect()
            val puncturedAbove = isSeatBelowCenter(listRect, anchorRect)
            r.top = anchorRect.top
            r.bottom = anchorRect.bottom
            val activity = seatView.context.fetchActivity() as AppCompatActivity
            val rootView = activity.window.decorView as ViewGroup
            // Removing the old popup detaches it at once, which calls the previous dismiss
            // listener and clears both listener fields; the new listeners are therefore assigned
            // only after this call, or they would be cleared straight away.
            removeAllViews()
            val detailView =
                SeatSelectionView(seatView.context, drawingRect = r, seatView = seatView, drawAbove = puncturedAbove, controller = this, uiModel = uiModel)
            viewStack.push(detailView)
            // Deferred with post so the card becomes visible only after the view is attached and
            // has been through a layout pass.
            detailView.post {
                detailView.showCardView()
            }
            this.listener = listener
            this.selectionListener = selectionListener
            rootView.addView(detailView)
            return true
        }
        return false
    }

    fun dismissAll() {
        removeAllViews()
    }

    private fun removeAllViews() {
        // Pops every stacked popup and removes each one from its own activity's decor view; a
        // missing window or a non-ViewGroup decor view is skipped quietly.
        while (!viewStack.isEmpty()) {
            val viewToRemove = viewStack.pop()
            val rootView = (viewToRemove.context.fetchActivity() as AppCompatActivity).window?.decorView as? ViewGroup
            rootView?.removeView(viewToRemove)
        }
    }

    /**
     * Compares vertical centers in screen coordinates; equal centers count as below. Example: list
     * center 500 and seat center 500 returns true, so the popup is drawn above the seat.
     */
    private fun isSeatBelowCenter(listRect: Rect, seatViewVisibleRect: Rect): Boolean {
        return seatViewVisibleRect.exactCenterY() >= listRect.exactCenterY()
    }

    interface DismissListener {
        fun onDismiss()
    }

    interface SeatSelectionListener {

        fun onSeatCleared(seatViewModel: SeatSelectionViewUIModel)

        fun onSeatRemoved(seatViewModel: SeatSelectionViewUIModel)
    }
}
