/*
 * Maps an integer payment flow code to a localized screen title. Before mapping, it records the
 * code as the flow type on the shared reservation info held by SsrFlowManager.
 */
package app.obtemex

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.localization.LocalizedStrings
import app.reservation.SsrFlowManager
import com.renbefen.pegasus.R
import mvp2.BackNavigationWarningHost

class PaymentFlowPresenter : BaseDialogPresenter<BackNavigationWarningHost>(), DialogListener {

    fun resolveTitle(paymentFlow: Int): String {
        // Runs before the lookup, so even a code that then throws is already stored as the flow
        // type.
        trackPaymentFlow(paymentFlow)
        // Payment flow codes mapped to their screen titles
        val title: Int = when (paymentFlow) {
            3 -> R.string.ssr_seatSelection_title
            4 -> R.string.ssr_renvaNex_title
            5 -> R.string.ssr_baggage_selection_label
            6 -> R.string.checkin_title
            7 -> R.string.checkin_zenvaLor_title
            12 -> R.string.manageMyBooking_openTicketScreen_title
            9 -> R.string.manageMyBooking_refundScreen_title
            11 -> R.string.pegasusPlus_membership_travelInformation_futureFlights_title
            18 -> R.string.general_ifeSelection_title
            // Codes 11 and 23 resolve to the same title.
            23 -> R.string.pegasusPlus_membership_travelInformation_futureFlights_title
            10 -> R.string.manageMyBooking_reissueScreen_title
            else -> throw IllegalStateException("This flow is not supported")
        }
        return LocalizedStrings.getString(title)
    }

    fun trackPaymentFlow(paymentFlow: Int) {
        SsrFlowManager.reservationInfo.run {
            // Writes into shared state that other readers of SsrFlowManager.reservationInfo will
            // see.
            this.flowType = paymentFlow
        }
    }
}
