/*
 * Shows DashboardItem rows in a RecyclerView, with one of two holder layouts chosen per row from
 * the category's usable flag. Both holders bind through DashboardItemBinder. setItems swaps the
 * contents of the mutable list that every adapter method reads.
 */
package app.points.dashboard

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.util4.isTrue

class DashboardAdapter(
    val dashboardItems: MutableList<DashboardItem>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder = when (viewType) {
        VIEW_TYPE_PLANE -> DashboardPlaneViewHolder.create(parent)
        VIEW_TYPE_POINT -> DashboardPointViewHolder.create(parent)
        else -> throw IllegalArgumentException("Invalid view type")
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is DashboardPlaneViewHolder -> holder.bind(dashboardItems[position])
            is DashboardPointViewHolder -> holder.bind(dashboardItems[position])
        }
    }

    /**
     * The old size is captured before clearing, so the removal notice covers exactly the rows that
     * existed. For example, going from 3 items to 5 reports removal of positions 0 to 2, then
     * insertion of 0 to 4.
     */
    fun setItems(list: List<DashboardItem>) {
        val totalItems = dashboardItems.size
        dashboardItems.clear()
        notifyItemRangeRemoved(0, totalItems)
        dashboardItems.addAll(list)
        notifyItemRangeInserted(0, list.size)
    }

    override fun getItemCount(): Int = dashboardItems.size

    /**
     * A row uses the plane layout only when isTrue() holds for usable; otherwise it uses the point
     * layout.
     */
    override fun getItemViewType(position: Int): Int =
        if (dashboardItems[position].dashboardCategory.usable.isTrue()) VIEW_TYPE_PLANE else VIEW_TYPE_POINT

    private companion object {
        const val VIEW_TYPE_POINT = 0
        const val VIEW_TYPE_PLANE = 1
    }
}
