/*
 * Presenter for a seat refund dialog. It finds the current flight segment by matching the view's
 * segment id against every reservation segment, and builds the route, date and flight number texts
 * from that segment. Amount texts and the summary label come from the invoice response held in
 * SessionStore. Subclasses fill in the empty onLoad, onEnter and onProceed hooks, and openInvoice
 * launches the invoice screen, whose result comes back through onActivityResultReceived.
 */
package com.lorberix.mea.pegasus.ui.meltedex.refund

import android.content.Intent
import app.base.dialog.BaseDialogPresenter
import app.meltedex.MelteDexRefundTotalAmountUiModel
import app.meltedex.MelteDexRefundView
import app.meltedex.SessionStore
import app.localization.LocalizedStrings
import app.reservation.SsrFlowManager
import app.util4.DateFormatter
import api.dto.SeatReissue
import com.lorberix.mea.pegasus.api.model.ResultTypeEnum
import com.lorberix.mea.pegasus.ui.payment.invoice.InvoiceFragment
import com.renbefen.pegasus.R
import java.util.ArrayList
import analytics2.AnalyticsSession
import analytics2.AnalyticsTracker

open class SeatRefundBasePresenter : BaseDialogPresenter<MelteDexRefundView>() {

    /**
     * Nothing in this class reads the passenger data except its getters; setPassengers and
     * setPassengerIds replace the whole list, and a null argument clears it.
     */
    @JvmField
    var passengers: ArrayList<SeatReissue>? = null

    @JvmField
    var passengerIds: ArrayList<String>? = null

    /**
     * Returns an empty string when no segment matches or the segment has no departure time.
     */
    fun getDepartureDateText(): String {
        val flight = findReservation()
        val date = flight?.departureDateTime
        return if (date != null) DateFormatter.format(date) else ""
    }
    /**
     * Only the invoice request code is handled, and other codes are ignored. A null Intent returns
     * before parsing, so no analytics event is logged and the form is not shown.
     */
    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        when (requestCode) {
            // Result of the invoice screen
            65528 -> {
                data ?: return
                val invoiceInfo = InvoiceFragment.parseInvoiceInfo(data)
                AnalyticsTracker.logEvent(
                    eventName = "add_payment_info",
                    bundle = AnalyticsSession.getCommonBundle(),
                )
                view.showInvoiceForm(invoiceInfo)
            }
        }
    }

    open fun onLoad() {
    }

    open fun onEnter() {
    }

    open fun onProceed() {
    }

    /**
     * The toolbar's close action; only the seat-unavailable notice shows one.
     */
    open fun onCloseClick() {
    }

    /**
     * Searches again on every call, so each text getter sees the current reservation state.
     * Returns null when no segment id equals the view's, and every caller then falls back to empty
     * text.
     */
    open fun findReservation() = SsrFlowManager.instance.reservationInfo.allSegments
        .find { it.segmentId == view.getFlightSegmentIdText() }

    fun setPassengers(parcelables: ArrayList<SeatReissue>?) {
        passengers = parcelables
    }

    fun setPassengerIds(strings: ArrayList<String>?) {
        passengerIds = strings
    }

    fun getRouteText(): String {
        val flight = findReservation()
        // A missing city leaves its side blank, so with no segment the result is just the dash
        // with its spaces.
        return "${flight?.departureLocation?.cityName ?: ""} — ${flight?.arrivalLocation?.cityName ?: ""}"
    }

    fun getDisplayName() = findReservation()?.flightNumber ?: ""
    

     fun getAmountText(): String {
         return SessionStore.invoiceResponse?.refundFare?.label ?: ""
    }

    fun getPassengers() = passengers

    fun getPassengerIds() = passengerIds

    open fun getScreenTitle(): String {
        return LocalizedStrings.getString(R.string.melteDex_refundDetails_native_screen_title)
    }
    /**
     * A non-empty refund-fare label forces the payment label whatever the result type. Only an
     * empty label falls through to getAmountLabelRes. That same label text also fills the currency
     * slot, and price is null when any link of the totalFare chain is null.
     */
    open fun buildSummary(): MelteDexRefundTotalAmountUiModel {
        val label: Int = if(getAmountText().isNotEmpty())
            R.string.melteDex_reissueSummary_paymentAmount_label
        else
            getAmountLabelRes(SessionStore.invoiceResponse?.resultType)

        val price = SessionStore.invoiceResponse?.totalFare?.amount?.formatAmount(true)
        val currency = getAmountText()
        return MelteDexRefundTotalAmountUiModel(label, price, currency)
    }

    /**
     * A null or unrecognised result type gets the payment label.
     */
    open fun getAmountLabelRes(resultType: String?): Int {
        return if(resultType == ResultTypeEnum.REFUND.value)
            R.string.melteDex_reissueSummary_refundAmount_label
        else if(resultType == ResultTypeEnum.FREE.value)
            R.string.melteDex_reissueSummary_freeAmount_label
        else
            R.string.melteDex_reissueSummary_paymentAmount_label
    }

    fun openInvoice() {
        val launchRequest = InvoiceFragment.buildLaunchRequest()
        view.onNavigationEvent(launchRequest)
    }
}
