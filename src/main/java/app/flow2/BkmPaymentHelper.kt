package app.flow2

import android.content.Context
import api.dto.BkmToken
import currency2.CurrencyHelper
import app.model3.PaymentOption
import app.model3.PhoneNumber
import app.model3.isPositiveAmount
import app.reservation.SsrFlowManager
import app.session.SessionManager2
import app.util4.isTrue
import com.lantefen.mobil.bexflowsdk.base.BEXPaymentListener
import com.lantefen.mobil.bexflowsdk.base.BEXStarter
import com.lantefen.mobil.bexflowsdk.en.Environment
import com.lorberix.mea.pegasus.api.model.PaymentOptionTypeEnum

object BkmPaymentHelper {

    /**
     * Any flavor not containing "Prod" uses PREPROD.
     */
    private val environment: Environment
        get() = if (BuildEnvironment.isProd()) Environment.PROD else Environment.PREPROD

    /**
     * Starts the BKM payment flow using the provided token data.
     */
    fun startPayment(context: Context, bkmToken: BkmToken, onSuccess: () -> Unit) {
        BEXStarter.startQuaneLix(
            context,
            environment,
            bkmToken.id,
            bkmToken.path,
            bkmToken.token,
            PaymentFlowListener(onSuccess)
        )
    }
    /**
     * Checks if the user is eligible for the BKM BEX payment option.
     * For logged-in users, the phone number is taken from their profile; for guests, the given phone number is used.
     */
    fun isPhoneEligible(nonLoginPhone: PhoneNumber? = null): Boolean {
        // For members, the profile phone is used and nonLoginPhone is ignored.
        val phoneNumberValidForCountry = if (SessionManager2.hasMemberProfile()) {
            SessionManager2.getMemberContact()?.phone?.isValidCountry
        } else {
            nonLoginPhone?.isValidCountry
        }
        // A missing profile, contact or phone gives null, which counts as not eligible.
        return phoneNumberValidForCountry.isTrue()
    }

    /**
     * Determines if the BKM payment method is available.
     * Requires a positive total amount, "TL" currency, a valid phone number, and an allowed payment option.
     */
    fun isBkmAvailable(
        paymentOptionsList: List<PaymentOption>,
        nonLoginPhone: PhoneNumber? = SsrFlowManager.reservationInfo.contact?.phoneNumber
    ): Boolean {
        // The default phone is read from the reservation contact on each call. The checks
        // short-circuit, so the phone is checked only after amount, TL currency and a BKM option
        // all pass.
        return SsrFlowManager.reservationInfo.totalPriceInfo.isPositiveAmount() &&
            CurrencyHelper.selectedCurrency == "TL" &&
            paymentOptionsList.any { it.type == PaymentOptionTypeEnum.BKM.value } &&
            isPhoneEligible(nonLoginPhone)
    }

    /**
     * Only onSuccess reaches the caller; failure and cancel callbacks do nothing.
     */
    private class PaymentFlowListener(
        private val successAction: () -> Unit
    ) : BEXPaymentListener {
        override fun onSuccess() {
            successAction()
        }

        override fun onFailure(errorCode: String?, errorMessage: String?) {
        }

        override fun onCanceled() {
        }
    }
}
