/*
 * Shows one flight's block in a payment summary of special service items: a title, an icon,
 * departure and arrival ports, the connecting leg's ports, and two lists of item rows.
 * Construction inflates the layout and binds the fields once. Callers then pass a
 * SsrSummaryFlightInfo to bindFlightInfo, which writes the text fields and rebuilds the row lists
 * through addSsrItemView. The view can be rebound, since each visible list is cleared before it is
 * refilled.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary.paymentsummaryssr

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import animation.setTextKeepBounds
import animation.setVisible
import app.model3.SsrType2 as SsrType
import app.payment.summary.SsrSummaryFlightInfo
import app.payment.summary.SummarySsrItem
import app.util4.CollectionUtils
import butterknife.BindView
import butterknife.ButterKnife
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class SsrSummaryFlightInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    // region UI Elements
    @BindView(R.id.layout_ssr_summary_flight_info_title)
    lateinit var textViewFlightInfoTitle: PGSTextView

    @BindView(R.id.layout_ssr_summary_flight_info_flight_icon)
    lateinit var imageViewFlightIcon: PGSImageView

    @BindView(R.id.layout_ssr_summary_flight_info_textview_departure_city)
    lateinit var textViewDeparturePortName: PGSTextView

    @BindView(R.id.layout_ssr_summary_flight_info_textview_departure_code)
    lateinit var textViewDeparturePortCode: PGSTextView

    @BindView(R.id.layout_ssr_summary_flight_info_textview_arrival_code)
    lateinit var textViewArrivalPortCode: PGSTextView

    @BindView(R.id.layout_ssr_summary_flight_info_textview_arrival_city)
    lateinit var textViewArrivalPortName: PGSTextView

    /**
     * The four connected-leg port fields are written with setTextKeepBounds rather than plain text
     * assignment.
     */
    @BindView(R.id.layout_ssr_summary_flight_info_textview_connected_departure_city)
    lateinit var textViewConnectedDeparturePortName: PGSTextView

    @BindView(R.id.layout_ssr_summary_flight_info_textview_connected_departure_code)
    lateinit var textViewConnectedDeparturePortCode: PGSTextView

    @BindView(R.id.layout_ssr_summary_flight_info_textview_connected_arrival_city)
    lateinit var textViewConnectedArrivalPortName: PGSTextView

    @BindView(R.id.layout_ssr_summary_flight_info_textview_connected_arrival_code)
    lateinit var textViewConnectedArrivalPortCode: PGSTextView

    @BindView(R.id.layout_ssr_summary_linear_layout_ssr_list)
    lateinit var linearLayoutSsrList: LinearLayout

    @BindView(R.id.layout_ssr_summary_linear_layout_connected_ssr_list)
    lateinit var linearLayoutConnectedSsrList: LinearLayout

    @BindView(R.id.layout_ssr_summary_flight_info_connected_flight_indicator)
    lateinit var imageViewConnectedFlightIndicator: PGSImageView
    // endregion

    init {
        // Passing this as the root attaches the layout's children directly to this RelativeLayout.
        // It must run before ButterKnife.bind, because the bound ids exist only after inflation.
        inflate(context, R.layout.layout_payment_summary_ssr_flight_fare, this)
        ButterKnife.bind(this)
        // Makes the block fill its parent's width and wrap its height. A parent that adds the view
        // with its own params replaces these.
        layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    /**
     * Inflating with attachToRoot false gives the row linearLayout's layout params without adding
     * it yet. The row is bound first and then appended at the end, so rows appear in list order.
     */
    fun addSsrItemView(ssrItem: SummarySsrItem, ssrType: SsrType, linearLayout: LinearLayout) {
        // Meals use the catering row layout
        val ssrItemView = if (SsrType.MEAL == ssrType) {
            LayoutInflater.from(linearLayout.context)
                .inflate(
                    R.layout.layout_ssr_summary_single_passenger_catering,
                    linearLayout, false
                )
        } else {
            LayoutInflater.from(linearLayout.context)
                .inflate(
                    R.layout.layout_ssr_summary_single_passenger,
                    linearLayout, false
                )
        }
        // A new holder is made for each row and is not kept after binding.
        SsrItemViewHolder(ssrItemView).bind(ssrItem)
        linearLayout.addView(ssrItemView)
    }

    fun bindFlightInfo(uiModel: SsrSummaryFlightInfo) {
        textViewFlightInfoTitle.text = uiModel.numberLabel
        imageViewFlightIcon.setImageResource(uiModel.departureIcon)
        textViewDeparturePortName.text = uiModel.departureName
        textViewDeparturePortCode.text = uiModel.departureCode
        // The connecting-leg fields are written even when the flight has no connected flight.
        textViewConnectedDeparturePortName.setTextKeepBounds(uiModel.connectingDepartureName)
        textViewConnectedDeparturePortCode.setTextKeepBounds(uiModel.connectingDepartureCode)
        textViewConnectedArrivalPortName.setTextKeepBounds(uiModel.connectingArrivalName)
        textViewConnectedArrivalPortCode.setTextKeepBounds(uiModel.connectingArrivalCode)
        textViewArrivalPortName.text = uiModel.arrivalName
        textViewArrivalPortCode.text = uiModel.arrivalCode
        // Clearing first keeps a rebind from stacking rows. Binding two items twice leaves 2 rows,
        // not 4.
        linearLayoutSsrList.removeAllViews()
        uiModel.ssrItems.forEach {
            addSsrItemView(it, uiModel.ssrType, linearLayoutSsrList)
        }

        // The connected list is filled from reissueItems, not ssrItems. It and its indicator are
        // hidden when the flight is not connected or reissueItems is empty, and shown
        // otherwise.
        if (uiModel.flight.connectedFlight == null || CollectionUtils.isEmpty(uiModel.reissueItems)) {
            // This branch only hides the list, so rows from an earlier bind stay in it while
            // hidden.
            linearLayoutConnectedSsrList.setVisible(false)
            imageViewConnectedFlightIndicator.setVisible(false)
        } else {
            linearLayoutConnectedSsrList.setVisible(true)
            imageViewConnectedFlightIndicator.setVisible(true)
            // Cleared for the same reason as the main list, before the reissue rows are added.
            linearLayoutConnectedSsrList.removeAllViews()
            uiModel.reissueItems.forEach {
                addSsrItemView(it, uiModel.ssrType, linearLayoutConnectedSsrList)
            }
        }
    }
}
