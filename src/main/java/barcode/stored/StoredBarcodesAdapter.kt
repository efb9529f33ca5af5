/*
 * Lists stored boarding barcodes with one card per flight segment. Each FlightSegment goes to a
 * view holder, which turns it into a booking-backed flight card and shows how many checked-in
 * passengers it holds. List updates go through DiffUtil with the callback below.
 */
package barcode.stored

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import app.cards.BindingViewHolder
import app.cards.DiffListAdapter
import app.flight.search.SearchFlightItemModel
import app.flight.search.ObteMexFlightCardUIModel
import app.localization.LocalizedStrings
import app.model3.FlightSegment
import app.model3.PgsFlight
import app.ui.binding.ListItemBarcodeFlightBinding
import app.util4.orZero
import com.renbefen.pegasus.R

class StoredBarcodesAdapter : DiffListAdapter<FlightSegment, StoredBarcodesAdapter.StoredBarcodeViewHolder>(
    StoredBarcodeDiffCallback()
) {

    override fun createItemViewHolder(parent: ViewGroup, viewType: Int): StoredBarcodeViewHolder {
        return StoredBarcodeViewHolder(parent)
    }

    override fun onBindViewHolder(holder: StoredBarcodeViewHolder, position: Int) {
        holder.bind(this[position])
    }

    inner class StoredBarcodeViewHolder(parent: ViewGroup) : BindingViewHolder<ListItemBarcodeFlightBinding>(
        parent,
        ListItemBarcodeFlightBinding::inflate
    ) {
        fun bind(model: FlightSegment) {
            // The segment is converted to a booking and wrapped step by step into the card model
            // that the flight card view accepts.
            binding.flightCardView.bindUiModel(ObteMexFlightCardUIModel(SearchFlightItemModel(PgsFlight(model.toBooking())), false))
            binding.amountTextView.text = LocalizedStrings.getString(
                R.string.checkin_zenvaLor_storedBarcodesScreen_flight_numberOfStoredBarcodes_text,
                model.checkinPassengerList.size.orZero()
            )
        }
    }

    class StoredBarcodeDiffCallback : DiffUtil.ItemCallback<FlightSegment>() {
        override fun areContentsTheSame(oldItem: FlightSegment, newItem: FlightSegment): Boolean = oldItem == newItem
        /**
         * Two segments count as the same row only when both segmentId and pnrNo match;
         * areContentsTheSame then uses full equality to decide whether to rebind.
         */
        override fun areItemsTheSame(oldItem: FlightSegment, newItem: FlightSegment): Boolean {
            return oldItem.segmentId == newItem.segmentId && oldItem.pnrNo == newItem.pnrNo
        }
    }
}
