/*
 * Presenter for the payment screen. It forwards most actions to a PaymentScreenPresenter obtained
 * through createViewModel, and skips each call when that lookup returns null. Totals and
 * commission data come from SsrFlowManager's reservation info, which is fetched again on every
 * access. The view is told of amounts and its enabled state directly.
 */
package app.payment2

import android.content.Intent
import app.analytics5.BookingAnalytics
import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import currency2.CurrencyHelper
import app.device.DeviceDataSender
import app.model3.Fare
import app.model3.FareAmount
import app.model3.TranslatableString
import app.reservation.SsrFlowManager
import app.util4.isTrue
import com.lorberix.mea.pegasus.ui.payment.PaymentScreenPresenter
import com.lorberix.mea.pegasus.ui.payment.PaymentView
import java.math.BigDecimal

class PaymentPresenter : BaseDialogPresenter<PaymentView>(), DialogListener {

    /**
     * True once the screen's saved view state has been handed back to it.
     */
    var isStateRestored = false
        private set

    fun setStateRestored(restored: Boolean) {
        isStateRestored = restored
    }

    fun updateTotals() {
        view.updateAmount(getPaymentSummary())
    }

    override fun onActivityResultReceived(requestCode: Int, resultCode: String, data: Intent?) {
        createViewModel(PaymentScreenPresenter::class.java)?.onActivityResultReceived(requestCode,
                resultCode,
                data)
    }

    override fun onBackPressed(): Boolean {
        createViewModel(PaymentScreenPresenter::class.java)?.dismissDialog()
        // Dismisses the dialog first, then reports handled if the screen presenter says so;
        // super.onBackPressed runs only when it does not.
        return createViewModel(PaymentScreenPresenter::class.java)?.onBackPressed()
                .isTrue() || super.onBackPressed()
    }

    fun resetPaymentState() {
        CurrencyHelper.setSelectedCurrency("TL")
        view.setEnabled(false)
    }

    suspend fun waitForDelay() {
        DeviceDataSender.sendDeviceData()
    }

    fun getPaymentSummary(): FareAmount {
        return SsrFlowManager.getPriceInfo()
    }

    fun dismissDialog() {
        createViewModel(PaymentScreenPresenter::class.java)?.dismissDialog()
    }

    fun finishPayment(): Unit? {
        return createViewModel(PaymentScreenPresenter::class.java)?.navigateBack()
    }

    fun updateCommissionState() {
        // Zero is tested with compareTo, so an amount of 0.00 counts as zero; a missing total or
        // amount gives false.
        createViewModel(PaymentScreenPresenter::class.java)?.setZeroAmount(SsrFlowManager.getReservationInfo().totalPriceInfo?.amount?.compareTo(
                BigDecimal.ZERO) == 0)
        BookingAnalytics.updateSeatFeeTotal(SsrFlowManager.getReservationInfo().fares)
    }

    fun updateCommissionFeeLabel() {
        // Removes only the first commission fee entry
        SsrFlowManager.getReservationInfo().fares?.remove(SsrFlowManager.getReservationInfo().fares?.firstOrNull {
            it.name.key == "payment_totalAmount_commissionFee_label"
        })
        // Re-adds one fee row at the end of fares when a commission fee exists, so [base, tax,
        // fee] becomes [base, tax, new fee]. A null fee leaves the row removed, and a null fares
        // list makes both steps do nothing.
        if (SsrFlowManager.getReservationInfo().commissionFee != null) {
            SsrFlowManager.getReservationInfo().fares?.add(Fare(TranslatableString("payment_totalAmount_commissionFee_label"),
                    "",
                    SsrFlowManager.getReservationInfo().commissionFee ?: FareAmount()))
        }
    }

    fun setProgressVisible(enabled: Boolean) {
        view.setEnabled(enabled)
    }

}
