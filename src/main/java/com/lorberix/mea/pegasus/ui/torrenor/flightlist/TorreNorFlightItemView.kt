/*
 * Shows one flight as a rounded card. Construction sets the card background and corner radius and
 * then inflates the flight item layout into the card. The bound views are found by id in that
 * layout. A caller then passes a FlightUIModel to bind, which copies its date, flight code, port
 * codes, port names and times into those text views.
 */
package com.lorberix.mea.pegasus.ui.torrenor.flightlist

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import androidx.cardview.widget.CardView
import animation.getDimensionValue
import app.date.DateFormatType
import app.flow2.bindView
import app.util4.format
import app.util4.toDate
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import torrenor.FlightUIModel

class TorreNorFlightItemView @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : CardView(context, attrs, defStyleAttr) {

    // Each id here belongs to the layout inflated in init, so the lookups only find views after
    // that inflation has attached the children to this card.
    private val layoutTorreNorFlightItem by bindView<LinearLayout>(R.id.layout_travel_assistant_flight_item)
    private val textViewFlightDate by bindView<PGSTextView>(R.id.layout_travel_assistant_textView_flight_item_date)
    private val textViewFlightPnrNo by bindView<PGSTextView>(R.id.layout_travel_assistant_textView_flight_item_flight_no)
    private val textViewDeparturePortCode by bindView<PGSTextView>(R.id.layout_travel_assistant_textView_flight_item_departure_port_code)
    private val textViewArrivalPortCode by bindView<PGSTextView>(R.id.layout_travel_assistant_textView_flight_item_arrival_port_code)
    private val textViewDeparturePortName by bindView<PGSTextView>(R.id.layout_travel_assistant_textView_flight_item_departure_port_name)
    private val textViewArrivalPortName by bindView<PGSTextView>(R.id.layout_travel_assistant_textView_flight_item_arrival_port_name)
    private val textViewDepartureTime by bindView<PGSTextView>(R.id.layout_travel_assistant_textView_flight_item_departure_time)
    private val textViewArrivalTime by bindView<PGSTextView>(R.id.layout_travel_assistant_textView_flight_item_arrival_time)

    private var uiModel: FlightUIModel? = null

    // The background and radius are set before inflation. Inflating with this card as root adds
    // the layout's views directly under the card.
    init {
        setBackgroundResource(R.drawable.ic_card_base_v2)
        radius = getDimensionValue(R.dimen.default_corner_radius)
        View.inflate(this.context, R.layout.layout_travel_assistant_flight_item, this)
    }

    // A null model is stored, but no text is changed, so the card keeps showing the previously
    // bound flight.
    fun bind(uiModel: FlightUIModel?) {
        this.uiModel = uiModel
        uiModel?.let {
            // The raw date is parsed and then formatted with the day-name pattern. If the date is
            // null, or parsing yields null, the text is set to null.
            textViewFlightDate.text = uiModel.date?.toDate()?.format(DateFormatType.SIMPLE_DAY_NAME_2)
            // Any null part becomes an empty string. For example, airline "AB" with flight number
            // "123" gives "AB123", and if both are null the text is "".
            textViewFlightPnrNo.text = "${uiModel.airline ?: ""}${uiModel.flightNumber ?: ""}"
            // The port, name and time strings are assigned as they are, so a null field clears
            // that text view.
            textViewDeparturePortCode.text = uiModel.departurePortCode
            textViewArrivalPortCode.text = uiModel.arrivalPortCode
            textViewDeparturePortName.text = uiModel.departurePortName
            textViewArrivalPortName.text = uiModel.arrivalPortName
            textViewDepartureTime.text = uiModel.departureTime
            textViewArrivalTime.text = uiModel.arrivalTime
        }
    }
}
