/*
 * View holder that wraps a CheckinFlightInfoItemView and hands it the flight summary item.
 */
package com.lorberix.mea.pegasus.ui.checkin.summary.adapter

import android.view.ViewGroup
import animation.ConstraintSide
import animation.setMargins
import app.cards.DisposingViewHolder
import app.flow2.ResourceUtils
import app.flow2.bindViewHolderView
import com.renbefen.pegasus.R

class FlightInfoViewHolder(parentView: ViewGroup) : DisposingViewHolder(parentView, R.layout.layout_checkin_summary_flight_info_item) {

    val flightInfoItemView by bindViewHolderView<CheckinFlightInfoItemView>(R.id.layout_checkin_summary_flight_info_item_checkin_flight_info)

    fun bindModel(model: SummaryItem.Flight) {
        flightInfoItemView.run {
            bindModel(model)
            // The margin is applied on every bind, with the same size on all four sides, after the
            // item view has bound its model.
            setMargins(ResourceUtils.getDimensionPixelSize(R.dimen.space_medium), ConstraintSide.ALL)
        }
    }

}
