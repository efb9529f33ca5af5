/*
 * Holds the payment summary screen's invoice info, payment options and reservation-updated flag,
 * and writes them to a Parcel so the state can be saved and restored. writeToParcel and
 * createFromParcel must use the same field order: invoice presence marker and data, then option
 * count and options, then the flag.
 */
package app.payment.summary

import android.os.Parcel
import android.os.Parcelable
import app.invoice.InvoiceInfoUiModel
import app.model3.PaymentOption
import viewbase.ViewStateHolder

/**
 * Without arguments, the state has no invoice, an empty option list and reservationDetailsUpdated
 * set to true.
 */
class PaymentSummaryState(
        var invoiceInfoUIModel: InvoiceInfoUiModel? = null, //parcelable
        var paymentOptionList: List<PaymentOption> = listOf(),//parcelable
    var reservationDetailsUpdated: Boolean = true
) : ViewStateHolder<PaymentSummaryView>(), Parcelable {


    override fun onViewDetached(view: PaymentSummaryView, retained: Boolean) {
        super.onViewDetached(view, retained)
        val invoiceInfo = invoiceInfoUIModel

        if (invoiceInfo != null) {
            view.showInvoiceInfo(invoiceInfo)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * For example, two options and no invoice write 0, 2, option, option, 1; the Boolean is stored
     * as 1 or 0.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (invoiceInfoUIModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            invoiceInfoUIModel?.writeToParcel(dest, flags)
        }
        dest.writeInt(paymentOptionList.size)
        paymentOptionList.forEach { dest.writeParcelable(it, flags) }
        dest.writeInt(if (reservationDetailsUpdated) 1 else 0)
    }

    class PaymentSummaryStateCreator : Parcelable.Creator<PaymentSummaryState> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(source: Parcel): PaymentSummaryState {
            val invoiceInfoUIModel = when {
                source.readInt() == 0 -> null
                else -> InvoiceInfoUiModel.CREATOR.createFromParcel(source)
            }

            val paymentOptions = mutableListOf<PaymentOption?>()

            val paymentOptionListSize = source.readInt()
            repeat(paymentOptionListSize) {
                val paymentOption = source.readParcelable<PaymentOption>(PaymentSummaryState::class.java.classLoader)
                paymentOptions.add(paymentOption)
            }
            val reservationDetailsUpdated = source.readInt() != 0
            return PaymentSummaryState(invoiceInfoUIModel, paymentOptions as List<PaymentOption>, reservationDetailsUpdated)
        }

        override fun newArray(size: Int): Array<PaymentSummaryState?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = PaymentSummaryStateCreator()
    }
}
