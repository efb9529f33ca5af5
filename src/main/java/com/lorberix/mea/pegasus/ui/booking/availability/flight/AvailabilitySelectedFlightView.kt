/*
 * Binds a summary row for a flight the user has already picked: departure and arrival city and
 * time, departure date, bundle name and price, and carrier and free-cancellation notes. The
 * bundle's colours drive the side indicator, the bundle name text and the edit icon tint, and a
 * disabled model dims the whole row to half opacity. An optional click callback is registered once
 * at construction and reports whichever model was last bound, so bindModel must run before the row
 * can be tapped.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.flight

import android.graphics.Color
import android.graphics.PorterDuff
import android.view.View
import android.widget.FrameLayout

import butterknife.BindView

import com.renbefen.pegasus.R
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView

import app.date.DateFormatType as DateFormat
import app.util4.format
import app.extensions.setTextOrHide
import app.util4.toDate

import uimodel.SelectedFlightUiModel

import base.BaseView

import views.setTextOrGone

import formatting.formatPrice

class AvailabilitySelectedFlightView(
    view: View,
    onClick: ((model: SelectedFlightUiModel) -> Unit)? = null
) : BaseView(view) {

    @BindView(R.id.list_item_availability_selected_flight_frame_layout_indicator)
    lateinit var frameLayoutIndicator: FrameLayout

    @BindView(R.id.list_item_availability_selected_flight_text_view_departure_city_time)
    lateinit var textViewDepartureCityTime: PGSTextView

    @BindView(R.id.list_item_availability_selected_flight_text_view_departure_date_time)
    lateinit var textViewDepartureDateTime: PGSTextView

    @BindView(R.id.list_item_availability_selected_flight_text_view_arrival_city_time)
    lateinit var textViewArrivalCityTime: PGSTextView

    @BindView(R.id.list_item_availability_selected_flight_text_view_bundle_name)
    lateinit var textViewBundleName: PGSTextView

    @BindView(R.id.list_item_availability_selected_flight_text_view_fare)
    lateinit var textViewFare: PGSTextView

    @BindView(R.id.list_item_availability_selected_flight_text_view_free_cancel)
    lateinit var textViewFreeCancellation: PGSTextView

    @BindView(R.id.list_item_availability_selected_flight_text_view_other_carrier)
    lateinit var textViewOtherCarrier: PGSTextView

    @BindView(R.id.list_item_availability_selected_flight_text_view_info)
    lateinit var textViewInfo: PGSTextView

    @BindView(R.id.list_item_availability_selected_flight_image_view_edit)
    lateinit var imageViewEdit: PGSImageView

    val contentView: View = view

    /**
     * Set by bindModel and read by the click listener, so a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var model: SelectedFlightUiModel

    init {
        onClick?.let { view.setOnClickListener { onClick.invoke(this.model) } }
    }

    fun bindModel(uiModel: SelectedFlightUiModel) {
        model = uiModel

        // Color.parseColor throws IllegalArgumentException for an unparseable string. The same
        // parsed colour is reused for the indicator and for the edit icon tint.
        val color = Color.parseColor(uiModel.bundle().backgroundColor())
        frameLayoutIndicator.setBackgroundColor(color)

        textViewInfo.text = uiModel.info()

        textViewBundleName.text = uiModel.bundle().getName()
        textViewBundleName.setTextColor(Color.parseColor(uiModel.bundle().textColor()))
        // SRC_IN keeps the icon's shape and alpha but replaces its colour with the bundle colour.
        imageViewEdit.setColorFilter(color, PorterDuff.Mode.SRC_IN)

        textViewDepartureCityTime.text = uiModel.segment().departureCityTime()
        textViewArrivalCityTime.text = uiModel.segment().arrivalCityTime()
        // Any null along this chain leaves the text null, so the view shows no date rather than
        // failing.
        textViewDepartureDateTime.text = uiModel.segment().flight()?.departureDateTime()?.toDate()?.format(DateFormat.SIMPLE)
        textViewFare.text = uiModel.bundle().price().formatPrice(withDecimal = true)
        textViewOtherCarrier.setTextOrHide(uiModel.segment().carrierInfo().otherCarrierText())
        textViewFreeCancellation.setTextOrGone(uiModel.segment().freeCancellationText())

        // Only the opacity changes here; the click listener stays attached, so a disabled row
        // (alpha 0.5) still reports taps.
        contentView.alpha = if (uiModel.isEnabled()) 1f else 0.5f
    }
}
