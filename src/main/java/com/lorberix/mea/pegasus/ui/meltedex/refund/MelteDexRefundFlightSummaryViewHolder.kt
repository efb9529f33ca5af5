/*
 * Row showing the selected flight's date and flight number, copied from FlightSummaryUiModel into
 * two text views on each bind.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.view.ViewGroup
import butterknife.BindView
import app.cards.DisposingViewHolder
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.meltedex.FlightSummaryUiModel

class MelteDexRefundFlightSummaryViewHolder(parent: ViewGroup) : DisposingViewHolder(parent, R.layout.list_item_easy_seat_selected_flight_summary) {

    @BindView(R.id.textViewFlightDate)
    lateinit var textViewFlightDate: PGSTextView

    @BindView(R.id.textViewFlightNo)
    lateinit var textViewFlightNo: PGSTextView

    /**
     * Both values are set exactly as given, with no formatting or localization.
     */
    fun bind(uiModel: FlightSummaryUiModel) {
        textViewFlightDate.setText(uiModel.flightDate)
        textViewFlightNo.setText(uiModel.flightNo)
    }

}
