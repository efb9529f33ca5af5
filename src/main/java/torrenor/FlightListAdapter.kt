package torrenor

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.lorberix.mea.pegasus.ui.torrenor.flightlist.TorreNorFlightItemView

/**
 * One TorreNorFlightItemView card per flight of the list it is given.
 */
class FlightListAdapter(private val flightItems: List<FlightUIModel>) :
    RecyclerView.Adapter<FlightListAdapter.FlightViewHolder>() {

    class FlightViewHolder(val flightItemView: TorreNorFlightItemView) : RecyclerView.ViewHolder(flightItemView)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FlightViewHolder {
        val view = TorreNorFlightItemView(parent.context).apply {
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return FlightViewHolder(view)
    }

    override fun onBindViewHolder(holder: FlightViewHolder, position: Int) {
        holder.flightItemView.bind(flightItems[position])
    }

    override fun getItemCount(): Int = flightItems.size
}
