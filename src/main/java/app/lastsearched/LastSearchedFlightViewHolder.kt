/*
 * Fills one recent-search row and styles it by its selection flag. bind sets the port and date
 * texts and the passenger total and wires the row and the remove icon to the listener. It then
 * applies the background, icon tints, arrow and text color. Each of those helpers reads only
 * model.selected or model.roundTrip, so any of them can be called again on its own after the flag
 * changes.
 */
package app.lastsearched

import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.cards.BindingViewHolder
import app.date.DateFormatType
import app.localization.LocalizedStrings
import app.model3.PassengerCount
import app.util4.DateFormatter
import app.ui.binding.LastSearchedFlightItemBinding
import com.renbefen.pegasus.R

class LastSearchedFlightViewHolder(parent: ViewGroup) : BindingViewHolder<LastSearchedFlightItemBinding>(
    parent,
    LastSearchedFlightItemBinding::inflate
) {
    /**
     * Runs again for each recycled row; the click listeners set here replace earlier ones and
     * capture this model, so a tap reports the item bound last.
     */
    fun bind(model: LastSearchedFlightUIModel, lastSearchedFlightSelectionOwner: LastSearchedFlightListener) {
        fun onItemClick(model: LastSearchedFlightUIModel, lastSearchedFlightSelectionOwner: LastSearchedFlightListener, holder: LastSearchedFlightViewHolder, view: View) {
            // Tapping a row that is already selected sends no callback.
            if (model.selected) return
            lastSearchedFlightSelectionOwner.onSelect(model)
            holder.bindSelectedBackground(model)
        }

        fun onRemoveClick(lastSearchedFlightSelectionOwner: LastSearchedFlightListener, model: LastSearchedFlightUIModel, view: View) {
            lastSearchedFlightSelectionOwner.onRemove(model)
        }

        binding.departurePortText.text = model.departurePort.portName
        binding.returnPortText.text = model.returnPort.portName
        binding.dateText.text = formatDateRange(model)
        binding.passengerCountText.text = formatPassengers(model)
        itemView.setOnClickListener { view: View -> onItemClick(model, lastSearchedFlightSelectionOwner, this, view) }
        binding.removeIcon.setOnClickListener { view: View -> onRemoveClick(lastSearchedFlightSelectionOwner, model, view) }
        bindSelectedBackground(model)
        bindTint(model)
        bindArrow(model)
        bindTextColor(model)
    }

    fun formatDateRange(model: LastSearchedFlightUIModel): String {
        return if (model.roundTrip) {
            val departureDateText: String = DateFormatter.format(
                model.departureDate,
                DateFormatType.LAST_SEARCHED_FLIGHT
            )
            val returnDateText: String? = model.returnDate?.let {
                DateFormatter.format(
                    it,
                    DateFormatType.LAST_SEARCHED_FLIGHT
                )
            }
            // A round trip shows "departure - return"; with no return date the text ends as
            // "departure - ".
            departureDateText + " - " + (returnDateText ?: "")
        } else {
            DateFormatter.format(model.departureDate, DateFormatType.LAST_SEARCHED_FLIGHT)
        }
    }

    /**
     * Shows the total of all four counts through the localized passenger label; e.g. 2 adults, 1
     * child and 1 infant give 4.
     */
    fun formatPassengers(model: LastSearchedFlightUIModel): String {
        return LocalizedStrings.getString(
            R.string.searchFlights_lastSearches_passenger_label,
            PassengerCount(
                model.adultCount,
                model.childCount,
                model.infantCount,
                model.soldierCount
            ).getTotalCount()
        )
    }

    /**
     * The drawable is looked up on every call but set only for a selected row; for any other row
     * the background is cleared.
     */
    fun bindSelectedBackground(model: LastSearchedFlightUIModel) {
        val drawable: Drawable? = ContextCompat.getDrawable(
            binding.root.context,
            R.drawable.bg_selected_last_searched_flight_item
        )
        binding.cardContainer.background = if (model.selected) drawable else null
    }

    fun bindTextColor(model: LastSearchedFlightUIModel) {
        binding.passengerCountText.setTextColor(
            ContextCompat.getColor(
                binding.root.context,
                if (model.selected) R.color.grey800 else R.color.grey600
            )
        )
    }

    fun bindTint(model: LastSearchedFlightUIModel) {
        // The inner tint of the remove icon is fixed; only the outer tint follows selection.
        binding.removeIcon.setInnerTint(R.color.c_ffffff)
        binding.removeIcon.setOuterTint(
            if (model.selected) R.color.base else R.color.grey400
        )
    }

    fun bindArrow(model: LastSearchedFlightUIModel) {
        // Round trips get a double arrow and one-way searches a single one.
        val iconRes = if (model.roundTrip)
            R.drawable.filled_tiny_arrow_double
        else
            R.drawable.v2_ic_filled_tiny_arrow_breadcrumb

        binding.roundtripIcon.setImageResource(iconRes)
        binding.roundtripIcon.setOuterTint(
            if (model.selected) R.color.grey800 else R.color.grey400
        )
    }
}
