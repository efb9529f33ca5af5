/*
 * Renders one flight of the add-point result: departure, arrival, date and one PassengerResultView
 * row per passenger. The constructor inflates the item layout into this LinearLayout, then binds
 * the annotated fields, so bind works once construction ends.
 */
package com.lorberix.mea.pegasus.ui.membership.pointadd.result

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import format.DateFormats
import pointmodels.FlightResultModel
import pointresult.PassengerResultView

class AddPointResultItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null,
                                                       defStyle: Int = 0) : LinearLayout(context, attrs, defStyle) {

    @BindView(R.id.list_item_add_point_result_textview_from)
    lateinit var textViewFrom: PGSTextView

    @BindView(R.id.list_item_add_point_result_textview_to)
    lateinit var textViewTo: PGSTextView

    @BindView(R.id.list_item_add_point_result_textview_date)
    lateinit var textViewDate: PGSTextView

    @BindView(R.id.list_item_add_point_result_passenger_list)
    lateinit var linearLayoutPassengerList: LinearLayout

    init {
        inflate(context, R.layout.list_item_add_point_result, this)

        // Binding must come after inflate, because the annotated views only exist once the layout
        // is attached to this view.
        ButterKnife.bind(this)
    }

    fun bind(model: FlightResultModel) {

        textViewFrom.text = model.departure()
        textViewTo.text = model.arrival()
        // A null flight date leaves the date text empty instead of calling the formatter.
        textViewDate.text = model.flightDate()?.let { DateFormats.formatDate(it) }

        // Rows are appended to the container without clearing it, so each bind call adds one view
        // per passenger.
        model.passengers().forEach({
            linearLayoutPassengerList.addView(PassengerResultView(context).apply {
                bind(it)
            })
        })
    }


}
