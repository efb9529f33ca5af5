/*
 * Summarises one passenger's PRM request: a short name, the wheelchair need label, the routes the
 * request covers and a message on whether assistance is guaranteed. Routes are found by matching
 * the passenger's segment ids against the departure and return flights loaded from
 * TicketInfoStore, so the result depends on what that store holds at call time. bindPassenger sets
 * all texts. updatePrmInfoMessage can then be called alone to refresh the message when flight
 * availability changes. Tapping the cancel icon passes the bound passenger id to the listener.
 */
package com.lorberix.mea.pegasus.ui.booking.passengerinfos.prm

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import animation.getStringRes
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.lorberix.mea.pegasus.api.model.WheelChairSsrCode
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.contact.PassengerInfoItemDetailModel
import app.booking.prm.PassengerSelectionListener
import ticketinfo.presenter.TicketInfoStore
import app.util4.capitalizeWords
import app.util4.orFalse

class PassengerInfoPRMSummaryView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    @BindView(R.id.layout_passenger_info_prm_summary_view_textview_name)
    lateinit var textViewPassengerName: PGSTextView

    @BindView(R.id.layout_passenger_info_prm_summary_view_textview_wch_need_label)
    lateinit var textViewWCHNeedLabel: PGSTextView

    @BindView(R.id.layout_passenger_info_prm_summary_view_textview_flights_need_label)
    lateinit var textViewFlightsNeedLabel: PGSTextView

    @BindView(R.id.layout_passenger_info_prm_summary_view_textview_prm_infor_message)
    lateinit var textViewPRMInfoMessage: PGSTextView

    @BindView(R.id.layout_passenger_info_prm_summary_view_imageview_selection_cancel)
    lateinit var imageViewSelectionCancel: PGSImageView

    private var passenger: PassengerInfoItemDetailModel? = null

    private var listener: PassengerSelectionListener? = null


    /**
     * Rebuilt from three string resources joined by spaces each time it is read.
     */
    private val prmNotGuaranteedText: String
        get() = "${getStringRes(R.string.passengerInformation_ssrrequest_thanksForInfo_text)} " +
                "${getStringRes(R.string.passengerInformation_ssrrequest_prmNotGuarantee_text)} " +
                "${getStringRes(R.string.passengerInformation_ssrrequest_chooseNewFlight_text)}"

    init {
        View.inflate(context, R.layout.layout_passenger_info_prm_summary_view, this)
        ButterKnife.bind(this)
    }

    /**
     * The departure route comes first and the return route is appended after a newline. For
     * example, ids matching both flights give "A - B\nB - A". No match, or a null list, gives an
     * empty string.
     */
    fun buildRouteText(segmentIdList: ArrayList<String>?): String {

        var routeText = ""
        if (isDepartureSegmentSelected(segmentIdList)) {
            val departureFlight = TicketInfoStore.instance.load().departureFlight
            departureFlight?.let {
                val departure = it.departureLocation?.cityName
                val arrival = it.arrivalLocation?.cityName
                routeText = "$departure - $arrival"
            }
        }
        if (isReturnSegmentSelected(segmentIdList)) {
            val returnFlight = TicketInfoStore.instance.load().returnFlight
            returnFlight?.let {
                val departure = it.departureLocation?.cityName
                val arrival = it.arrivalLocation?.cityName
                routeText += "\n$departure - $arrival"
            }
        }

        return routeText
    }

    /**
     * A null list gives false through orFalse, and an empty list gives false because any finds no
     * element. The store is loaded again for each id checked. A null departure flight never
     * matches.
     */
    fun isDepartureSegmentSelected(segmentIdList: ArrayList<String>?): Boolean {
        return segmentIdList?.any {
            val departureFlightId = TicketInfoStore.instance.load().departureFlight?.segmentId
            it == departureFlightId
        }.orFalse()
    }

    fun isReturnSegmentSelected(segmentIdList: ArrayList<String>?): Boolean {
        return segmentIdList?.any {
            val returnFlightId = TicketInfoStore.instance.load().returnFlight?.segmentId
            it == returnFlightId
        }.orFalse()
    }

    /**
     * Returns an empty string until bindPassenger has run.
     */
    fun getPassengerId(): String {
        return passenger?.passengerId ?: ""
    }


    fun bindPassenger(
        passenger: PassengerInfoItemDetailModel,
        departureFlightPrmAvailable: Boolean,
        returnFlightPrmAvailable: Boolean
    ) {
        this.passenger = passenger
        val firstName = passenger.prmData?.name.capitalizeWords()
        // The surname is cut to its first character after capitalizeWords, so the name shows as a
        // first name, an initial and a period.
        val lastName = passenger.prmData?.surname.capitalizeWords().take(1)
        textViewPassengerName.text = "$firstName $lastName."
        // Any other code, including a null prmData, leaves the label empty.
        textViewWCHNeedLabel.text = when (passenger.prmData?.ssrCode) {
            WheelChairSsrCode.WCHR -> getStringRes(R.string.passengerInformation_ssrrequest_option1Main_text)
            WheelChairSsrCode.WCHS -> getStringRes(R.string.passengerInformation_ssrrequest_option2Main_text)
            WheelChairSsrCode.WCHC -> getStringRes(R.string.passengerInformation_ssrrequest_option3Main_text)
            else -> ""
        }
        textViewFlightsNeedLabel.text = buildRouteText(passenger.prmData?.segmentIdList)
        updatePrmInfoMessage(passenger.prmData?.segmentIdList, departureFlightPrmAvailable, returnFlightPrmAvailable)
    }

    fun updatePrmInfoMessage(
        segmentIdList: ArrayList<String>?,
        departureFlightPrmAvailable: Boolean,
        returnFlightPrmAvailable: Boolean
    ) {
        // Any selected flight without PRM availability triggers the not-guaranteed text. For
        // example, a departure that is selected and available, with a return that is selected but
        // unavailable, still gives that text. In every other case, including when no segment
        // matches, the OK text is shown.
        val messageText =
            if ((isDepartureSegmentSelected(segmentIdList) && !departureFlightPrmAvailable)
                || (isReturnSegmentSelected(segmentIdList) && !returnFlightPrmAvailable)
            ) prmNotGuaranteedText
            else getStringRes(R.string.passengerInformation_ssrrequest_ssrWchOkInfo_text)

        textViewPRMInfoMessage.text = messageText
    }


    @OnClick(R.id.layout_passenger_info_prm_summary_view_imageview_selection_cancel)
    fun onClickCancelPrm() {
        // Passes an empty id if no passenger has been bound.
        listener?.onPassengerSelected(getPassengerId())
    }

    fun setListener(listener: PassengerSelectionListener) {
        this.listener = listener
    }
}
