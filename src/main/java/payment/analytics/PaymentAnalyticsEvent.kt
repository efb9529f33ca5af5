package analyticsevent

import android.os.Bundle
import app.model3.FareAmount
import app.model3.PgsReservationDetails

/** What the payment screen reports: it was seen, and a payment was sent from it. */
sealed class PaymentAnalyticsEvent(val name: String) {
    abstract val reservationDetails: PgsReservationDetails
    abstract val operationType: String

    open fun toBundle(): Bundle = Bundle().apply {
        putString("pnr_no", reservationDetails.pnrInfo?.pnrNo)
        putString("operation_type", operationType)
        putString("currency", reservationDetails.totalFare?.currencyCode)
        putString("value", reservationDetails.totalFare?.amount?.toPlainString())
    }

    data class PaymentScreenViewed(
        override val reservationDetails: PgsReservationDetails,
        override val operationType: String
    ) : PaymentAnalyticsEvent("payment_screen_view")

    data class PaymentSubmitted(
        override val reservationDetails: PgsReservationDetails,
        override val operationType: String,
        val paymentMethod: String,
        val totalFee: FareAmount
    ) : PaymentAnalyticsEvent("payment_submit") {
        override fun toBundle(): Bundle = super.toBundle().apply {
            putString("payment_method", paymentMethod)
            putString("fee", totalFee.amount.toPlainString())
        }
    }
}
