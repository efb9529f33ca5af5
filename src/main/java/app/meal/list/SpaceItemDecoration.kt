package app.meal.list

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the cells of the meal grid: half the gap on each side of every cell, so neighbours end
 * up a whole gap apart.
 */
class SpaceItemDecoration(
    private val verticalItemSpace: Int,
    private val horizontalItemSpace: Int,
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.set(horizontalItemSpace / 2, verticalItemSpace / 2, horizontalItemSpace / 2, verticalItemSpace / 2)
    }
}
