/*
 * Declares what a presenter can ask of an offer selection screen, which is also a back-navigation
 * warning host.
 */
package app.verification

import app.offer.PointOfferModel
import app.payment2.PaymentModel
import com.lorberix.mea.pegasus.ui.membership.pointoffer.otp.JaldeBexVerificationModel
import mvp2.BackNavigationWarningHost

interface OfferSelectionView : BackNavigationWarningHost {
    fun setEnabled(isEnabled: Boolean)
    fun showErrorInformation(errorInformationText: String)
    fun setVisible(isVisible: Boolean)
    /**
     * Takes already formatted title and amount strings for both the main and the additional offer.
     */
    fun showOffers(
        mainOfferTitle: String,
        additionalOfferTitle: String,
        mainOfferAmount: String,
        additionalOfferAmount: String
    )

    /**
     * Nullable, like the OTP and payment model getters, so callers must handle a missing model.
     */
    fun getPointOfferModel(): PointOfferModel?
    fun showRemainingTime(currentRemainingTime: Int)
    fun setMainOfferSelected(isMainOfferSelected: Boolean)
    fun getAttemptCount(): Int
    fun showCardInfo(cardInfoText: String)
    fun showTime(
        timeString: String,
        currencyString: String
    )

    fun getOtpModel(): JaldeBexVerificationModel?
    fun getPaymentModel(): PaymentModel?
}
