package app.cards

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Draws a divider under each row whose view type has a DividerConfig; rows of other types get none.
 * The divider takes its drawable's height below the row and is inset by the config's horizontal
 * padding on both sides.
 */
open class SectionDividerDecoration(vararg dividerConfigs: DividerConfig) : RecyclerView.ItemDecoration() {

    private val configs: List<DividerConfig> = dividerConfigs.toList()

    /** The divider under the row at position, or null for none. */
    open fun getDivider(parent: RecyclerView, position: Int, itemViewType: Int): DividerConfig? =
        configs.firstOrNull { it.viewType == itemViewType }

    private fun dividerFor(view: View, parent: RecyclerView): DividerConfig? {
        val position = parent.getChildAdapterPosition(view)
        if (position == RecyclerView.NO_POSITION) return null
        val viewType = parent.adapter?.getItemViewType(position) ?: return null
        return getDivider(parent, position, viewType)
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val divider = dividerFor(view, parent)
        outRect.set(0, 0, 0, divider?.let { it.dividerSize ?: it.divider.intrinsicHeight.coerceAtLeast(0) } ?: 0)
    }

    override fun onDraw(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        for (index in 0 until parent.childCount) {
            val child = parent.getChildAt(index)
            val config = dividerFor(child, parent) ?: continue
            val top = child.bottom + (child.layoutParams as RecyclerView.LayoutParams).bottomMargin
            val drawable = config.divider
            drawable.setBounds(
                parent.paddingLeft + config.horizontalPadding,
                top,
                parent.width - parent.paddingRight - config.horizontalPadding,
                top + (config.dividerSize ?: drawable.intrinsicHeight.coerceAtLeast(0)),
            )
            drawable.draw(canvas)
        }
    }
}

/** For callers that hold the configs in an array. */
fun SectionDividerDecoration(dividerConfigs: Array<out DividerConfig>): SectionDividerDecoration =
    SectionDividerDecoration(*dividerConfigs)
