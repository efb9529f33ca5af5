/*
 * A compound view that inflates its own layout when it is built, so any caller (from XML or code)
 * can call bind right away. Each bind copies the departure terminal, arrival terminal, departure
 * gate and baggage belt from the model into their matching views, and calling bind again
 * overwrites them.
 */
package com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.FlightStatusOtherDetailsBinding
import flightstatus2.FlightStatusOtherDetailsUIModel as FlightStatusOtherDetailsUiModel

class FlightStatusOtherDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Inflated with attachToParent set to true, so the layout's root becomes a child of this view
     * during construction.
     */
    val binding = FlightStatusOtherDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    fun bind(model: FlightStatusOtherDetailsUiModel) = with(binding) {
        departureTerminal.setText(model.departureTerminal)
        arrivalTerminal.setText(model.arrivalTerminal)
        departureGate.setText(model.departureGate)
        baggageBelt.setText(model.baggageBelt)
    }
}
