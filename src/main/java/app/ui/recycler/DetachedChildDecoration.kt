/*
 * Item decoration whose onDraw checks whether any child of the list lacks an adapter position, but
 * only once the first child has one.
 */
package app.ui.recycler

import android.graphics.Canvas
import androidx.recyclerview.widget.RecyclerView

class DetachedChildDecoration : RecyclerView.ItemDecoration() {

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        // With no children there is nothing to check, and the method returns.
        val childAt = parent.getChildAt(0) ?: return
        if (parent.getChildAdapterPosition(childAt) == RecyclerView.NO_POSITION) {
            return
        }

        hasDetachedChild(parent)
    }

    /**
     * True when any child's adapter position is negative, such as NO_POSITION; false for a list
     * with no children.
     */
    fun hasDetachedChild(parent: RecyclerView): Boolean {
        return (0 until parent.childCount)
            .map { parent.getChildAdapterPosition(parent.getChildAt(it)) }
            .any { it < 0 }
    }
}
