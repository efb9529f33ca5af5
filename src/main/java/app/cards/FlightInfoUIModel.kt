/*
 * Item decoration that reserves and paints a drawable divider beneath each non-last item whose
 * view type has a DividerConfig, and adds verticalPadding around the list's ends. getItemOffsets
 * reserves the divider's intrinsic height as bottom space, and onDraw paints the drawable into
 * that same strip. Subclasses may return a per-position divider from getDivider; otherwise the
 * config for the item's view type is used.
 */
package app.cards

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View

import androidx.recyclerview.widget.RecyclerView

import androidx.core.view.ViewCompat

open class FlightInfoUIModel constructor(
        dividerList: Array<DividerConfig>,
        private val verticalPadding: Int = 0
) : RecyclerView.ItemDecoration() {

    private val dividersByType = dividerList.associateBy { it.viewType }
    private val bounds = Rect()

    override fun getItemOffsets(outRect: Rect, child: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(child)
        val itemType = getAdapterItemType(parent, position)

        // Items with neither an override nor a configured type keep outRect as passed and get no
        // end padding either.
        val divider = getDivider(parent, position, itemType) ?: dividersByType[itemType] ?: return

        // reset for sanity
        outRect.top = 0
        outRect.bottom = 0

        // apply divider height as bottom offset if needed for given item
        if (shouldDrawDivider(parent, position, itemType)) {
            outRect.bottom = divider.divider!!.intrinsicHeight
        }

        // A single-item list hits only the first branch, so top gets the padding and bottom stays
        // 0.
        when (position) {
            0 -> outRect.top = verticalPadding
            parent.adapter!!.itemCount - 1 -> outRect.bottom = verticalPadding
        }
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        super.onDraw(canvas, parent, state)
        canvas.save()

        val childCount = parent.childCount
        for (index in 0 until childCount) {

            val currentView = parent.getChildAt(index)
            val position = parent.getChildAdapterPosition(currentView)
            val itemType = getAdapterItemType(parent, position)

            if (!shouldDrawDivider(parent, position, itemType))
                continue

            // This is non-null because shouldDrawDivider already required the view type to be in
            // the map.
            val divider = getDivider(parent, position, itemType) ?: dividersByType[itemType]!!
            parent.getDecoratedBoundsWithMargins(currentView, bounds)

            // calculate actual left start and right end, oriented to parent coordinates
            val left = parent.paddingLeft + divider.horizontalPadding
            val right = parent.width - parent.paddingRight - divider.horizontalPadding
            val bottom = bounds.bottom + Math.round(ViewCompat.getTranslationY(currentView))
            // Adding translationY keeps the divider with the item during animations. For example,
            // bottom 200, translation 10.4 and height 2 give a strip from 208 to 210.
            val top = bottom - divider.divider!!.intrinsicHeight

            divider.divider.setBounds(left, top, right, bottom)
            divider.divider.draw(canvas)
        }
        canvas.restore()
    }

    /**
     * NO_POSITION (-1) and positions past the adapter's end map to type -1.
     */
    fun getAdapterItemType(parent: RecyclerView, position: Int): Int = when {
        position < 0 -> -1
        position < parent.adapter!!.itemCount -> parent.adapter!!.getItemViewType(position)
        else -> -1
    }

    open fun getDivider(parent: RecyclerView, position: Int, viewType: Int): DividerConfig? = null

    /**
     * An override from getDivider is drawn only when its view type is also in the list.
     */
    fun shouldDrawDivider(parent: RecyclerView, position: Int, viewType: Int) =
            position != parent.adapter!!.itemCount - 1 &&
                    dividersByType.containsKey(viewType)
}
