/*
 * Sends booking-payment analytics for a selected campaign or for a completed purchase, with the
 * price, PNR and first passenger's name read from SsrFlowManager's reservation info. Both methods
 * do nothing unless the navigation flow is booking and a price is present.
 */
package app.campaign3

import app.analytics6.AnalyticsTracker
import app.campaign4.PaymentCampaignItemModel
import app.reservation.SsrFlowManager

class PaymentCampaignTracker {

    fun trackSelectedCampaign(selectedCampaign: PaymentCampaignItemModel?) {
        if (!SsrFlowManager.isNavigationFlowBooking()) return

        val reservationInfo = SsrFlowManager.getReservationInfo()
        // With no price on the reservation, nothing is tracked.
        val fareValue = reservationInfo.priceInfo ?: return
        val selectedCampaignCode = selectedCampaign?.code
        // The campaign's userPin is sent as the title argument. For a null campaign, both code and
        // title are null.
        val selectedCampaignTitle = selectedCampaign?.userPin
        val pnrPumber = reservationInfo.paymentDetails?.pnrNo
        // This uses the first passenger's full name, or an empty string when there are no
        // passengers or the name is null.
        val passengerName =
            reservationInfo.passengers.firstOrNull()?.fullName.orEmpty()
        AnalyticsTracker.trackCampaignBookingPayment(
            selectedCampaignCode,
            selectedCampaignTitle,
            fareValue,
            pnrPumber.orEmpty(),
            passengerName
        )
    }

    fun trackCampaignPurchase() {
        if (!SsrFlowManager.isNavigationFlowBooking()) return

        val reservationInfo = SsrFlowManager.getReservationInfo()
        val fareValue = reservationInfo.priceInfo ?: return
        val pnrPumber = reservationInfo.paymentDetails?.pnrNo
        val passengerName = reservationInfo.passengers.firstOrNull()?.fullName.orEmpty()
        AnalyticsTracker.trackBookingPayment(
            fareValue,
            pnrPumber.orEmpty(),
            passengerName
        )
    }
}
