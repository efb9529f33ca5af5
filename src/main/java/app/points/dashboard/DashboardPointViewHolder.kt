/*
 * Holds the point-layout row, which is bound by the same shared DashboardItemBinder as the plane
 * row.
 */
package app.points.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PointDashboardItemBinding2

class DashboardPointViewHolder(val binding: PointDashboardItemBinding2) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DashboardItem) {
        DashboardItemBinder.bindItem(
            model = item,
            title = binding.bpPointDashboardTitle,
            point = binding.bpPointDashboardPoint,
            icon = binding.bpPointDashboardIcon,
            plane = binding.bpPointDashboardPlane
        )
    }

    companion object {
        /**
         * Inflates without attaching to the parent, because RecyclerView adds the item view
         * itself.
         */
        fun create(parent: ViewGroup): DashboardPointViewHolder {
            PointDashboardItemBinding2.inflate(LayoutInflater.from(parent.context), parent, false).run {
                return DashboardPointViewHolder(this)
            }
        }
    }
}
