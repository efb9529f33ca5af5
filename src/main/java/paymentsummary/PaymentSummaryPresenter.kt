/*
 * Parent presenter of the payment summary screen. It sets the displayed amount from SsrFlowManager
 * price info whenever a child asks. It guards back and up navigation with a warning dialog for
 * flow type 8, which leads home on its negative button. reload refreshes whichever child presenter
 * can be created, trying the booking one first.
 */
package paymentsummary

import android.content.DialogInterface
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import app.model3.FareAmount
import app.seat.inject.SeatReissueStore
import app.reservation.SsrFlowManager
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryContract
import app.payment.summary.PaymentSummaryDetailsPresenter as SummaryPaymentPresenter

class PaymentSummaryPresenter : BaseDialogPresenter<PaymentSummaryContract>(), DialogListener {

    /**
     * Called by BookingPaymentPresenter on each reservation stream emission.
     */
    fun proceedToPayment() {
        getView().setAmount(getPaymentDetails())
    }

    override fun onDialogButtonClick(dialogTag: String, buttonTag: Int): Boolean {
        // For the warning dialog, every button is consumed, but only the negative one navigates
        // home. Other dialog tags go to the base class.
        when (dialogTag) {
            "TAG_BACK_NAVIGATION_WARNING" -> {
                when (buttonTag) {
                    DialogInterface.BUTTON_NEGATIVE -> {
                        getView().onNavigationEvent(HomePageActivity.createIntent())
                    }
                }
                return true
            }
            else -> return super.onDialogButtonClick(dialogTag, buttonTag)
        }
    }

    override fun onBackPressed(): Boolean {
        // The base class gets first say. Only flow type 8 is then stopped with a warning, and
        // every other type returns false.
        if (super.onBackPressed()) return true

        // Flow type 8 asks for confirmation before leaving
        if (SsrFlowManager.getReservationInfo().flowType == 8) {
            getView().showBackNavigationWarning()
            return true
        }
        return false
    }

    override fun onUpPressed(): Boolean {
        // Up falls back to the back logic, so flow type 8 also warns when up is pressed.
        return super.onUpPressed() || onBackPressed()
    }

    fun getPaymentDetails(): FareAmount {
        return SsrFlowManager.getPriceInfo()
    }

    fun clearSelections() {
        SeatReissueStore.setReissueList(arrayListOf())
    }


    fun reload() {
        // The elvis branch runs only when createViewModel returns null for
        // BookingPaymentPresenter, because let with refresh() yields Unit, not null.
        createViewModel(BookingPaymentPresenter::class.java)?.let {
            it.refresh()
        } ?: createViewModel(SummaryPaymentPresenter::class.java)?.let {
            it.refresh()
        }
    }

}
