/*
 * Shows one flight's fare details in a table: departure date and time, arrival time, a fare info
 * text, and optional flight number and fare class rows. The layout is inflated into this
 * TableLayout at construction, and ButterKnife binds its views. After that, bind fills them from a
 * FlightFareInfoSectionUIModel. The class info icon's click is wired once and forwards to whatever
 * callback the latest bind stored.
 */
package com.lorberix.mea.pegasus.ui.booking.totalamount.view

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TableLayout
import animation.ConstraintSide
import animation.getDimensionPixelSize3
import animation.setPaddings
import animation.setTextKeepBounds
import animation.setVisible
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.ssr.fare.FlightFareInfoSectionUIModel

class FlightFareInfoSectionView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?
) : TableLayout(context, attrs) {

    @BindView(R.id.layout_flight_fare_additional_info_textview_departure_time)
    lateinit var textViewDepartureTime: PGSTextView

    @BindView(R.id.layout_flight_fare_additional_info_textview_departure_date)
    lateinit var textViewDepartureDate: PGSTextView

    @BindView(R.id.layout_flight_fare_additional_info_textview_arrival_time)
    lateinit var textViewArrivalTime: PGSTextView

    @BindView(R.id.layout_flight_fare_additional_info_text_view_other_carrier)
    lateinit var textviewOtherCarrier: PGSTextView

    @BindView(R.id.layout_flight_fare_additional_info_textview_flightNo_label)
    lateinit var textViewFlightNoLabel: PGSTextView

    @BindView(R.id.layout_flight_fare_additional_info_textview_flightNo)
    lateinit var textViewFlightNo: PGSTextView

    @BindView(R.id.layout_flight_fare_additional_info_textview_class_label)
    lateinit var textviewClassLabel: PGSTextView

    @BindView(R.id.layout_flight_fare_additional_info_textview_class)
    lateinit var textViewClass: PGSTextView

    @BindView(R.id.layout_flight_fare_additional_info_imageview_class_info)
    lateinit var imageViewClassInfo: PGSImageView

    /**
     * Replaced on every bind; null makes a tap on the class info icon do nothing.
     */
    private var classInfoClickListener: (() -> Unit)? = null

    init {
        inflate(context, R.layout.layout_total_amount_flight_fare_additional_info, this)
        // Must follow inflate, because the lateinit fields are looked up among the inflated
        // children; reading them before this throws.
        ButterKnife.bind(this)
        layoutParams = TableLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // The bottom side gets the small spacing and the top side the extra-small one.
        setPaddings(getDimensionPixelSize3(R.dimen.space_small), ConstraintSide.BOTTOM)
        setPaddings(getDimensionPixelSize3(R.dimen.space_x_small), ConstraintSide.TOP)

        // Column index 3 may both widen into spare width and narrow when the row is too wide, so
        // that column absorbs the slack either way.
        setColumnShrinkable(3, true)
        setColumnStretchable(3, true)

        // The callback field is read at click time, so a later bind swaps the callback without
        // reattaching the listener.
        imageViewClassInfo.setOnClickListener {
            classInfoClickListener?.invoke()
        }
    }

    fun bind(uiModel: FlightFareInfoSectionUIModel, classInfoClickListener: (() -> Unit)?) {
        this.classInfoClickListener = classInfoClickListener
        textViewDepartureDate.text = uiModel.departureDateText
        textViewDepartureTime.text = uiModel.departureTime
        textViewArrivalTime.text = uiModel.arrivalTime
        textviewOtherCarrier.setTextKeepBounds(uiModel.fareInfoText)

        // A null or empty flightLabel, for example "", hides both the flight number label and its
        // value.
        if(uiModel.flightLabel.isNullOrEmpty().not()){
            textViewFlightNoLabel.setVisible(true)
            textViewFlightNo.setTextKeepBounds(uiModel.flightLabel)
        }
        else{
            textViewFlightNo.setVisible(false)
            textViewFlightNoLabel.setVisible(false)
        }

        // The class info icon, label and value are shown or hidden together, depending on whether
        // fareClassName is non-null and non-empty.
        if(uiModel.fareClassName.isNullOrEmpty().not()){
            imageViewClassInfo.setVisible(true)
            textviewClassLabel.setVisible(true)
            textViewClass.setTextKeepBounds(uiModel.fareClassName)
        }else{
            imageViewClassInfo.setVisible(false)
            textviewClassLabel.setVisible(false)
            textViewClass.setVisible(false)
        }
    }

}
