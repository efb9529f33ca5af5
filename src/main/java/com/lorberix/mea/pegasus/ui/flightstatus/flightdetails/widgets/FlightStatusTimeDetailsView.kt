/*
 * A compound view that inflates its own layout at construction and shows a flight's timing. bind
 * copies the six scheduled, estimated and actual departure and arrival values from the model into
 * their matching views. It can be called again to replace what is shown.
 */
package com.lorberix.mea.pegasus.ui.flightstatus.flightdetails.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.FlightStatusTimeDetailsBinding
import flightstatus2.FlightStatusTimeDetailsUIModel as FlightStatusTimeDetailsUiModel

class FlightStatusTimeDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Because attachToParent is true, the inflated content is already a child of this view before
     * bind runs.
     */
    val binding = FlightStatusTimeDetailsBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Fields are set in departure/arrival pairs per stage, and nothing is cleared between calls,
     * so each bind fully overwrites the previous values.
     */
    fun bind(model: FlightStatusTimeDetailsUiModel) = with(binding) {
        scheduledDepartureTime.setText(model.scheduledDepartureTime)
        scheduledArrivalTime.setText(model.scheduledArrivalTime)
        estimatedDepartureTime.setText(model.estimatedDepartureTime)
        estimatedArrivalTime.setText(model.estimatedArrivalTime)
        actualDepartureTime.setText(model.actualDepartureTime)
        actualArrivalTime.setText(model.actualArrivalTime)
    }
}
