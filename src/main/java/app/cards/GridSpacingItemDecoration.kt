/*
 * Grid decoration that splits the spacing between columns so that every cell loses the same total
 * width; includeEdge also adds spacing on the outer edges and above the first row.
 */
package app.cards

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class GridSpacingItemDecoration(private val spanCount: Int,
                                private val horizontalSpacing: Int,
                                private val verticalSpacing: Int,
                                private val includeEdge: Boolean) : RecyclerView.ItemDecoration() {

  override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
    val position = parent.getChildAdapterPosition(view)
    val column = position % spanCount

    if (includeEdge) {
      // With spanCount 3 and spacing 30, columns 0, 1 and 2 get left/right of 30/10, 20/20 and
      // 10/30, so each cell loses 40.
      outRect.left = horizontalSpacing - column * horizontalSpacing / spanCount
      outRect.right = (column + 1) * horizontalSpacing / spanCount

      if (position < spanCount) {
        outRect.top = verticalSpacing
      }
      outRect.bottom = verticalSpacing
    } else {
      // Without edges, the same grid gives 0/20, 10/10 and 20/0: each cell loses 20, and the outer
      // sides stay flush.
      outRect.left = column * horizontalSpacing / spanCount
      outRect.right = horizontalSpacing - (column + 1) * horizontalSpacing / spanCount
      if (position >= spanCount) {
        outRect.top = verticalSpacing
      }
    }
  }
}
