package app.offer

import app.payment2.PaymentModel
import mvp2.BackNavigationWarningHost

/**
 * View contract for the point offer dialog: selected offer holder, payability and optional booking
 * info.
 */
interface PointOfferView : BackNavigationWarningHost {
    fun getSelectedOfferHolder(): PointOfferModel
    val isPayable: Boolean
    fun getBookingInfo(): PaymentModel?
}
