/*
 * Shows one flight leg's departure date, departure and arrival times, flight number, fare class
 * and carrier note from a FlightFareInfoSectionUIModel. bindUiModel first copies the three time
 * fields as plain text. It then shows or hides the flight-number and fare-class groups depending
 * on whether their text is present. Last, it wires the class info image to open a localized page
 * in a custom tab. The holder keeps no state of its own between binds.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.flight

import android.view.View

import butterknife.BindView

import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import app.flow2.CustomTabLauncher

import app.localization.LocalizedStrings

import animation.setTextKeepBounds
import animation.setVisible

import app.cards.BindableView

import app.ssr.fare.FlightFareInfoSectionUIModel

/**
 * view is kept as a property because openClassInfoUrl needs its context when the image is clicked.
 */
class PaymentSummaryFlightFareInfoViewHolder(val view: View) : BindableView(view) {

    @BindView(R.id.textview_payment_summary_flight_fare_departure_date)
    lateinit var textViewDepartureDate: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_departure_time)
    lateinit var textViewDepartureTime: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_arrival_time)
    lateinit var textViewArrivalTime: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_class)
    lateinit var textViewClass: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_flight_no_label)
    lateinit var textViewFlightNoLabel: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_class_label)
    lateinit var textviewClassLabel: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_flight_no)
    lateinit var textViewFlightNo: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_other_carrier)
    lateinit var textViewOtherCarrier: PGSTextView

    @BindView(R.id.imageview_payment_summary_flight_fare_class_info)
    lateinit var imageViewClassInfo: PGSImageView

    /**
     * Can be called again on the same holder with a new model; every field below is rewritten on
     * each call.
     */
    fun bindUiModel(uiModel: FlightFareInfoSectionUIModel) {
        textViewDepartureDate.text = uiModel.departureDateText
        textViewDepartureTime.text = uiModel.departureTime
        textViewArrivalTime.text = uiModel.arrivalTime
        // A null or empty flight number hides the value and its label together, so the label never shows
        // alone.
        if (uiModel.flightLabel.isNullOrEmpty()) {
            textViewFlightNo.setVisible(false)
            textViewFlightNoLabel.setVisible(false)
        } else {
            textViewFlightNoLabel.setVisible(true)
            textViewFlightNo.setTextKeepBounds(uiModel.flightLabel)
        }
        // The image, label and value for the fare class are shown or hidden as one group.
        if (uiModel.fareClassName.isNullOrEmpty()) {
            imageViewClassInfo.setVisible(false)
            textviewClassLabel.setVisible(false)
            textViewClass.setVisible(false)
        } else {
            imageViewClassInfo.setVisible(true)
            textviewClassLabel.setVisible(true)
            textViewClass.setTextKeepBounds(uiModel.fareClassName)
        }

        // The listener is set on every bind, but setOnClickListener replaces any earlier listener,
        // so rebinding does not stack handlers.
        imageViewClassInfo.setOnClickListener { openClassInfoUrl() }
        // The carrier text is set whatever the other fields hold, so there is no empty-text branch
        // here.
        textViewOtherCarrier.setTextKeepBounds(uiModel.fareInfoText)
    }

    /**
     * The URL does not depend on the bound model; every leg opens the same localized page, read
     * from LocalizedStrings at click time.
     */
    private fun openClassInfoUrl() {
        CustomTabLauncher.openUrl(view.context, LocalizedStrings[R.string.general_classInfo_url])
    }

}
