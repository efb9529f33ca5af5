/*
 * Holds the plane-layout row and passes its binding's four views to DashboardItemBinder.
 */
package app.points.dashboard

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.PointDashboardItemBinding

class DashboardPlaneViewHolder(val binding: PointDashboardItemBinding) : RecyclerView.ViewHolder(binding.root) {

    fun bind(item: DashboardItem) {
        DashboardItemBinder.bindItem(
            model = item,
            title = binding.titleText,
            point = binding.pointText,
            icon = binding.icon,
            plane = binding.planeIcon
        )
    }

    companion object {
        /**
         * Inflates with attachToParent set to false, because RecyclerView attaches item views
         * itself.
         */
        fun create(parent: ViewGroup): DashboardPlaneViewHolder {
            PointDashboardItemBinding.inflate(LayoutInflater.from(parent.context), parent, false).run {
                return DashboardPlaneViewHolder(this)
            }
        }
    }
}
