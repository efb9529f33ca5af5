/*
 * Renders a flight fare summary as a full-width RelativeLayout with two states, a collapsed row
 * and an expanded view with per-leg details. init inflates the layout and binds the views.
 * bindUiModel stores the model and rewrites every view, taking its visibility from expanded and
 * hasFlightInfo. toggleDetails rebinds a copy of the stored model with expanded inverted.
 * bindUiModel must run before toggleDetails, because uiModel is lateinit and reading it unset
 * throws. The leg details are drawn by PaymentSummaryFlightFareInfoViewHolder instances laid over
 * two inner sections.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.flight

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

import animation.setTextKeepBounds
import animation.setVisible

import app.ssr.fare.TotalAmountFlightFareUIModel

class PaymentSummaryFlightFareView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : RelativeLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.textview_payment_summary_flight_fare_title)
    lateinit var textViewTitle: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_departure_port_name_initial)
    lateinit var textViewInitialDepartureFlightPortName: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_departure_port_code_initial)
    lateinit var textViewInitialDepartureFlightPortCode: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_departure_port_name_connection)
    lateinit var textViewConnectionDepartureFlightConnectionPortName: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_departure_port_code_connection)
    lateinit var textViewConnectionDepartureFlightConnectionPortCode: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_arrival_port_name_initial)
    lateinit var textViewInitialArrivalFlightConnectionPortName: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_arrival_port_code_initial)
    lateinit var textViewInitialArrivalFlightConnectionPortCode: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_arrival_port_name_connection)
    lateinit var textViewConnectionArrivalFlightName: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_arrival_port_code_connection)
    lateinit var textViewConnectionArrivalFlightCode: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_departure_date)
    lateinit var textViewDepartureDate: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_departure_time)
    lateinit var textViewDepartureTime: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_additional_info)
    lateinit var textViewAdditionalInfo: PGSTextView

    @BindView(R.id.textview_payment_summary_flight_fare_price)
    lateinit var textViewPrice: PGSTextView

    @BindView(R.id.imageview_payment_summary_flight_fare_flight)
    lateinit var flightIcon: PGSImageView

    @BindView(R.id.layout_payment_summary_flight_fare_initial_info_section)
    lateinit var layoutInitialInfoSection: LinearLayout

    @BindView(R.id.layout_payment_summary_flight_fare_connection_info_section)
    lateinit var layoutConnectionInfoSection: LinearLayout

    @BindView(R.id.imageview_payment_summary_flight_fare_flight_way)
    lateinit var flightWay: PGSImageView

    /**
     * Holds the last bound model so toggleDetails can rebuild the view from it.
     */
    private lateinit var uiModel: TotalAmountFlightFareUIModel

    init {
        // Passing this as the root attaches the inflated children to this view. ButterKnife.bind
        // can only find the ids after that, so the order of these two calls matters.
        View.inflate(context, R.layout.layout_payment_summary_flight_fare, this)
        ButterKnife.bind(this)
        // Sets width to match the parent and height to wrap content. A parent that adds this view
        // with its own params would replace these.
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
    }

    fun bindUiModel(uiModel: TotalAmountFlightFareUIModel) {
        this.uiModel = uiModel

        textViewTitle.text = uiModel.flightLabel
        textViewInitialDepartureFlightPortName.text = uiModel.originCode
        textViewInitialDepartureFlightPortCode.text = uiModel.originFormatted
        textViewDepartureDate.text = uiModel.outboundDetails.departureDateText
        textViewDepartureTime.text = uiModel.outboundDetails.departureTime
        // This text is written in both states, but the expanded branch hides it below.
        textViewAdditionalInfo.setTextKeepBounds(uiModel.flightTimeText)

        // expanded picks one of two layouts. toggleDetails flips it and rebinds.
        if (uiModel.expanded) {

            // The same destination name and code fill both the initial-arrival views and the
            // connection-departure views.
            textViewInitialArrivalFlightConnectionPortName.setTextKeepBounds(uiModel.destinationCode)
            textViewInitialArrivalFlightConnectionPortCode.setTextKeepBounds(uiModel.destinationFormatted)

            textViewConnectionDepartureFlightConnectionPortName.setTextKeepBounds(uiModel.destinationCode)
            textViewConnectionDepartureFlightConnectionPortCode.setTextKeepBounds(uiModel.destinationFormatted)

            // Only the outbound section depends on hasFlightInfo. The return section is bound
            // whenever the view is expanded.
            if (uiModel.hasFlightInfo) {
                PaymentSummaryFlightFareInfoViewHolder(layoutInitialInfoSection).bindUiModel(uiModel.outboundDetails)
            }

            // A new holder is created on each bind. It binds the return details into the connection
            // section.
            PaymentSummaryFlightFareInfoViewHolder(layoutConnectionInfoSection).bindUiModel(uiModel.returnDetails)

            // In the expanded layout, the additional info set above is hidden.
            textViewAdditionalInfo.setVisible(false)

        } else {

            // In the collapsed state the intermediate destination views are hidden, which leaves
            // the origin and the final arrival views.
            textViewInitialArrivalFlightConnectionPortName.setVisible(false)
            textViewInitialArrivalFlightConnectionPortCode.setVisible(false)

            textViewConnectionDepartureFlightConnectionPortName.setVisible(false)
            textViewConnectionDepartureFlightConnectionPortCode.setVisible(false)

        }

        // The arrival views are filled in both states, so they are not part of the
        // expanded/collapsed switch.
        textViewConnectionArrivalFlightName.text = uiModel.arrivalLabel
        textViewConnectionArrivalFlightCode.text = uiModel.arrivalFormatted

        // The icon resource is always set, even though flightIcon is hidden when collapsed.
        flightIcon.setImageResource(uiModel.iconRes)

        // Example: expanded = true and hasFlightInfo = false hides flightWay and the initial
        // section but shows the connection section. With expanded = false, both sections and
        // flightWay are hidden whatever hasFlightInfo holds.
        flightWay.setVisible(uiModel.expanded && uiModel.hasFlightInfo)

        layoutInitialInfoSection.setVisible(uiModel.expanded && uiModel.hasFlightInfo)
        layoutConnectionInfoSection.setVisible(uiModel.expanded)

        // The date and time are visible only when collapsed, while title, icon and price are
        // visible only when expanded. Each bind shows exactly one of these two groups.
        textViewDepartureDate.setVisible(!uiModel.expanded)
        textViewTitle.setVisible(uiModel.expanded)
        flightIcon.setVisible(uiModel.expanded)
        textViewPrice.setVisible(uiModel.expanded)
        textViewDepartureTime.setVisible(!uiModel.expanded)

    }

    /**
     * uiModel must already be set. Because bindUiModel stores the copy as the new uiModel,
     * repeated calls alternate between the two states.
     */
    fun toggleDetails() {
        // Inverts expanded and redraws the whole view from the same flight.
        bindUiModel(uiModel.copy(expanded = !uiModel.expanded))
    }

}
