/*
 * List row binder for the flight details screen. Each FlexibleSearchFlightDetailsUiModel fills one
 * row with a direction icon, the two city names, the flight date and a formatted amount.
 */
package com.lorberix.mea.pegasus.ui.flexiblesearch.flightdetails

import android.view.ViewGroup
import app.util4.formatDate
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.flexiblesearch.FlexibleSearchFlightDetailsUiModel
import app.date.DateFormatType

class FlexibleSearchFlightDetailsViewHolder(
    parentView: ViewGroup
) : DisposingViewHolder(parentView, R.layout.list_item_flexible_search_flight_details) {

    @BindView(R.id.list_item_flexible_search_search_flight_details_flight_icon)
    lateinit var imageViewIcon: PGSImageView

    @BindView(R.id.list_item_flexible_search_flight_details_textview_departure)
    lateinit var textViewDepartureCity: PGSTextView

    @BindView(R.id.list_item_flexible_search_flight_details_textview_arrival)
    lateinit var textViewArrivalCity: PGSTextView

    @BindView(R.id.list_item_flexible_search_flight_details_textview_flight_date)
    lateinit var textViewFlightDate: PGSTextView

    @BindView(R.id.list_item_flexible_search_flight_details_textview_cheapest_fare)
    lateinit var textViewVellaLix: PGSTextView

    /**
     * The icon follows uiModel.departure: true gives the departure drawable and false gives the
     * arrival one. The amount comes from vellaLix.formatAmount(true). When vellaLix is null the
     * view shows an em dash rather than an empty field.
     */
    fun bind(uiModel: FlexibleSearchFlightDetailsUiModel) {
        imageViewIcon.setImageResource(if (uiModel.departure) R.drawable.direction_departure else R.drawable.direction_arrival)
        textViewDepartureCity.setText(uiModel.departureCityName)
        textViewArrivalCity.setText(uiModel.arrivalCityName)
        textViewFlightDate.setText(uiModel.flightDate)
        textViewVellaLix.setText(uiModel.vellaLix?.formatAmount(true) ?: "\u2014")
    }
}
