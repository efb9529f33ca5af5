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

import com.lorberix.mea.pegasus.ui.flightdetails.FlightDetailsViewModel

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
     * Kept so toggleDetails can rebind. Calling toggleDetails before bindUiModel throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiModel: FlightDetailsViewModel

    init {
        // Inflation has to run before ButterKnife.bind, because the bound views are children of
        // this inflated layout.
        View.inflate(context, R.layout.layout_payment_summary_flight_fare, this)
        ButterKnife.bind(this)
        // Full parent width, with height wrapped to the content.
        layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT)
    }

    fun bindUiModel(uiModel: FlightDetailsViewModel) {
        this.uiModel = uiModel

        textViewTitle.text = uiModel.p()
        textViewInitialDepartureFlightPortName.text = uiModel.i()
        textViewInitialDepartureFlightPortCode.text = uiModel.h()
        textViewDepartureDate.text = uiModel.g()
        textViewDepartureTime.text = uiModel.m().c()
        textViewAdditionalInfo.setTextKeepBounds(uiModel.b())

        // j() picks one of two layouts. toggleDetails flips it through q() and rebinds.
        if (uiModel.j()) {

            // The same d() and c() values fill both the initial-arrival views and the
            // connection-departure views.
            textViewInitialArrivalFlightConnectionPortName.setTextKeepBounds(uiModel.d())
            textViewInitialArrivalFlightConnectionPortCode.setTextKeepBounds(uiModel.c())

            textViewConnectionDepartureFlightConnectionPortName.setTextKeepBounds(uiModel.d())
            textViewConnectionDepartureFlightConnectionPortCode.setTextKeepBounds(uiModel.c())

            if (uiModel.l()) {
                PaymentSummaryFlightFareInfoViewHolder(layoutInitialInfoSection).bindUiModel(uiModel.m())
            }

            // A new holder is created on each bind. It binds f() into the connection section.
            PaymentSummaryFlightFareInfoViewHolder(layoutConnectionInfoSection).bindUiModel(uiModel.f())

            // In the j() layout, the additional info set above is hidden.
            textViewAdditionalInfo.setVisible(false)

        } else {

            textViewInitialArrivalFlightConnectionPortName.setVisible(false)
            textViewInitialArrivalFlightConnectionPortCode.setVisible(false)

            textViewConnectionDepartureFlightConnectionPortName.setVisible(false)
            textViewConnectionDepartureFlightConnectionPortCode.setVisible(false)

        }

        // The arrival name and code are written in both layouts.
        textViewConnectionArrivalFlightName.text = uiModel.o()
        textViewConnectionArrivalFlightCode.text = uiModel.n()

        flightIcon.setImageResource(uiModel.k())

        // All visibility is set after the content, so every bind fully sets both states. When j()
        // is true, the title, icon, price and connection section show. When it is false, only the
        // date and time show.
        flightWay.setVisible(uiModel.j() && uiModel.l())

        layoutInitialInfoSection.setVisible(uiModel.j() && uiModel.l())
        layoutConnectionInfoSection.setVisible(uiModel.j())

        textViewDepartureDate.setVisible(!uiModel.j())
        textViewTitle.setVisible(uiModel.j())
        flightIcon.setVisible(uiModel.j())
        textViewPrice.setVisible(uiModel.j())
        textViewDepartureTime.setVisible(!uiModel.j())

    }

    fun toggleDetails() {
        // Inverts j() and redraws the whole view from the same model.
        uiModel.q(!uiModel.j())
        bindUiModel(uiModel)
    }

}
