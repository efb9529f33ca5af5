/*
 * Adds spacing from a dimension resource between RecyclerView items along the list's axis. That
 * axis is horizontal when the layout manager can scroll horizontally and vertical otherwise. On
 * the cross axis the offsets already in outRect are kept. Each edge between two neighbours gets
 * half the spacing, so neighbours together leave one full space. The outer edges of the first and
 * last items get the full spacing only when applyToBorderItems is true.
 */
package app.checkin.share

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.flow2.ResourceUtils
import app.util4.BooleanUtils

class ShareInfoSpaceDecoration(spaceRes: Int, private val applyToBorderItems: Boolean = false) : RecyclerView.ItemDecoration() {

    private val spacing: Int = ResourceUtils.getDimensionPixelSize(spaceRes)

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)

        val orientation = getOrientation(parent.layoutManager)
        val itemPosition = parent.getChildAdapterPosition(view)

        // In a vertical list the left, right and bottom values keep what outRect already holds,
        // and only topSpace takes the spacing.
        val sideSpace = if (orientation == RecyclerView.HORIZONTAL) spacing else outRect.left
        val topSpace = if (orientation == RecyclerView.VERTICAL) spacing else outRect.top
        val sideSpaceMore = if (orientation == RecyclerView.HORIZONTAL) spacing else outRect.right
        val bottomSpace = if (orientation == RecyclerView.VERTICAL) spacing else outRect.bottom


        // With spacing 16 in a horizontal list, a middle item gets 8 on the left and 8 on the
        // right, leaving 16 between neighbours.
        if (orientation == RecyclerView.HORIZONTAL) {
            if (itemPosition == 0) {
                outRect.set(if (!applyToBorderItems) outRect.left else sideSpace, topSpace, sideSpaceMore / 2, bottomSpace)
            } else if (itemPosition == parent.adapter!!.itemCount - 1) {
                outRect.set(sideSpace / 2, topSpace, if (!applyToBorderItems) outRect.right else sideSpaceMore, bottomSpace)
            } else
                outRect.set(sideSpace / 2, topSpace, sideSpaceMore / 2, bottomSpace)
        } else {
            // A list with one item takes this first-item branch, so its trailing edge gets half
            // the spacing.
            if (itemPosition == 0) {
                outRect.set(sideSpace, if (!applyToBorderItems) outRect.top else topSpace, sideSpaceMore, bottomSpace / 2)
            } else if (itemPosition == parent.adapter!!.itemCount - 1) {
                outRect.set(sideSpace, topSpace / 2, sideSpaceMore, if (!applyToBorderItems) outRect.bottom else bottomSpace)
            } else
                outRect.set(sideSpace, topSpace / 2, sideSpaceMore, bottomSpace / 2)
        }
    }

    fun getOrientation(layoutManager: RecyclerView.LayoutManager?): Int {
        return if (BooleanUtils.isTrue(layoutManager?.canScrollHorizontally())) RecyclerView.HORIZONTAL else RecyclerView.VERTICAL
    }

}
