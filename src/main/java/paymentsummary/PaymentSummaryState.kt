/*
 * Holds the payment summary view state: invoice info, campaign, payment options and two flags. It
 * can travel through a Parcel, and on detach it pushes the invoice and campaign back to the view.
 * writeToParcel and CREATOR must keep the same field order.
 */
package paymentsummary

import android.os.Parcel
import android.os.Parcelable
import app.campaign4.PaymentCampaignModel
import app.invoice.InvoiceInfoUiModel
import app.model3.PaymentOption
import viewbase.ViewStateHolder

class PaymentSummaryState(
        var invoiceInfoUIModel: InvoiceInfoUiModel? = null,
        var paymentCampaignModel: PaymentCampaignModel? = null,
        var paymentOptionList: List<PaymentOption> = listOf(),
        var surchargesExpanded: Boolean = false,
        var reservationDetailsUpdated: Boolean = true
) : ViewStateHolder<PaymentSummaryView>(), Parcelable {

    /**
     * The invoice is pushed only when present. The campaign is always pushed, including null.
     */
    override fun onViewDetached(view: PaymentSummaryView, retained: Boolean) {
        super.onViewDetached(view, retained)
        invoiceInfoUIModel?.let { view.showInvoiceDetails(it) }
        view.showCampaign(paymentCampaignModel)
    }

    override fun describeContents() = 0

    /**
     * Layout in order is an int flag (0 or 1) before each optional model, then the option count
     * followed by each option, then both booleans as ints. For example, no invoice, a campaign and
     * two options write 0, 1, campaign, 2, option, option, flag, flag.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        if (invoiceInfoUIModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            invoiceInfoUIModel!!.writeToParcel(dest, flags)
        }
        if(paymentCampaignModel==null){
            dest.writeInt(0)
        }else {
            dest.writeInt(1)
            paymentCampaignModel!!.writeToParcel(dest,flags)
        }

        dest.writeInt(paymentOptionList.size)
        paymentOptionList.forEach {
            dest.writeParcelable(it, flags)
        }
        dest.writeInt(if (surchargesExpanded) 1 else 0)
        dest.writeInt(if (reservationDetailsUpdated) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<PaymentSummaryState> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): PaymentSummaryState {
            val invoiceInfoUIModel = if (parcel.readInt() == 0) null
            else InvoiceInfoUiModel.CREATOR.createFromParcel(parcel)
            val paymentCampaignModel:PaymentCampaignModel? = if (parcel.readInt() == 0) null
            else PaymentCampaignModel.CREATOR.createFromParcel(parcel)
            val size = parcel.readInt()
            // Reads exactly as many options as the written count, using this class's class loader.
            val paymentOptionList = MutableList(size) {
                parcel.readParcelable<PaymentOption>(PaymentSummaryState::class.java.classLoader)
            }
            // Kotlin evaluates arguments in source order, so surchargesExpanded is read before
            // reservationDetailsUpdated, matching the write order.
            return PaymentSummaryState(
                    invoiceInfoUIModel,
                    paymentCampaignModel,
                    paymentOptionList as List<PaymentOption>,
                    surchargesExpanded = parcel.readInt() != 0,
                    reservationDetailsUpdated = parcel.readInt() != 0)
        }

        override fun newArray(size: Int) = arrayOfNulls<PaymentSummaryState>(size)
    }
}
