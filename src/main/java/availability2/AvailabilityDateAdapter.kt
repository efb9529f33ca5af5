/*
 * Feeds a list of per-date availability models into AvailabilityDateViewHolder rows, one row per
 * item, all of one view type.
 */
package availability2

import android.view.ViewGroup
import app.cards.DelegateAdapter
import com.lorberix.mea.pegasus.ui.booking.availability.date.AvailabilityDateViewHolder

class AvailabilityDateAdapter : DelegateAdapter<AvailabilityDateViewHolder>() {

    var items: ArrayList<AvailabilityDateUIModel> = arrayListOf()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AvailabilityDateViewHolder {
        return AvailabilityDateViewHolder(parent)
    }

    override fun onBindViewHolder(viewHolder: AvailabilityDateViewHolder, position: Int) {
        viewHolder.bind(items[position])
    }

    override fun getItemCount(): Int = items.size
}
