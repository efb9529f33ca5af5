/*
 * Shows AvailabilityBundleUIModel rows in a RecyclerView. Each row gets its own inflated binding
 * and the shared onItemClick callback, and is bound to the model at its position. bundles is a
 * public var, and nothing here notifies the adapter when it is replaced.
 */
package app.booking.availability

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ListItemAvailabilityBundleBinding

class AvailabilityBundleAdapter(
    var bundles: List<AvailabilityBundleUIModel>,
    private val onItemClick: (position: Int) -> Unit
) : RecyclerView.Adapter<AvailabilityBundleViewHolder>() {

    override fun getItemCount() = bundles.size

    override fun onBindViewHolder(holder: AvailabilityBundleViewHolder, position: Int) {
        holder.bind(bundles[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailabilityBundleViewHolder {
        // attachToRoot is false because RecyclerView attaches item views itself.
        val view = ListItemAvailabilityBundleBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return AvailabilityBundleViewHolder(view, onItemClick)
    }
}
