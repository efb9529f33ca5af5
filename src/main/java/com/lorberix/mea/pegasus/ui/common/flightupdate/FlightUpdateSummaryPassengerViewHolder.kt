/*
 * Row view holder for a passenger entry in a flight update summary. It copies the count and name
 * titles from the model, then uses one flag to pick the icon and the localized status text.
 */
package com.lorberix.mea.pegasus.ui.common.flightupdate

import android.view.ViewGroup
import app.cards.DisposingViewHolder
import app.flightupdate.FlightUpdateSummaryItemPassengerModel
import app.localization.LocalizedStrings
import butterknife.BindView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class FlightUpdateSummaryPassengerViewHolder(
    parentView: ViewGroup
) : DisposingViewHolder(parentView, R.layout.list_item_flight_update_summary_passenger) {

    @BindView(R.id.list_item_flight_update_summary_passenger_textview_count)
    lateinit var textViewCount: PGSTextView

    @BindView(R.id.list_item_flight_update_summary_passenger_textview_name)
    lateinit var textViewName: PGSTextView

    @BindView(R.id.list_item_flight_update_summary_passenger_textview_warning)
    lateinit var textViewWarning: PGSTextView

    fun bind(model: FlightUpdateSummaryItemPassengerModel) {
        textViewCount.text = model.passengerCountTitle
        textViewName.text = model.passengerNameTitle
        // If successSummary is true, the row shows a tick with the all-passengers-refunded
        // message; if false, it shows a warning icon with the refund-all-passengers label.
        if(model.successSummary) {
            // The icon goes in the left slot, and the zeros leave the top, right and bottom slots
            // without a drawable.
            textViewWarning.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_icon_small_tick, 0, 0, 0 )
            textViewWarning.text = LocalizedStrings.getString(R.string.manageMyBooking_elvaTix_successScreen_allPassengersRefunded_message)
        } else {
            textViewWarning.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_warning_24, 0, 0, 0 )
            textViewWarning.text = LocalizedStrings.getString(R.string.manageMyBooking_refundSummaryScreen_refundAllPassengers_label)
        }
    }
}
