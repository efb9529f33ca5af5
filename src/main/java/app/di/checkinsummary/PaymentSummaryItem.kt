/*
 * Holds the total amount and payment options for the check-in summary view and carries them across
 * a Parcel. writeToParcel and createFromParcel must agree on order: first the total amount, then
 * an option count, then one parcelable per option. The count lets the reader loop exactly that
 * many times.
 */
package app.di.checkinsummary

import android.os.Parcel
import app.model3.PaymentOption
import app.ssr.fare.TotalAmountUiModel
import com.lorberix.mea.pegasus.ui.checkin.summary.CheckinSummaryView
import viewbase.ViewStateHolder

class PaymentSummaryItem(
    val totalAmount: TotalAmountUiModel,
    var paymentOptions: List<PaymentOption> = listOf()
) : ViewStateHolder<CheckinSummaryView>(), android.os.Parcelable {

    override fun onViewDetached(view: CheckinSummaryView, stateKept: Boolean) {
        super.onViewDetached(view, stateKept)
        // Detaching always enables the total amount area again, whether or not state is kept.
        view.totalAmountComponent.setEnabled(true)
    }


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        totalAmount.writeToParcel(parcel, flags)

        // The size is written ahead of the items so createFromParcel knows how many readParcelable
        // calls to make. An empty list writes 0 and reads back as an empty list.
        parcel.writeInt(paymentOptions.size)
        paymentOptions.forEach {
            parcel.writeParcelable(it, flags)
        }
    }

    companion object CREATOR : android.os.Parcelable.Creator<PaymentSummaryItem> {
        override fun createFromParcel(parcel: Parcel): PaymentSummaryItem {
            val totalAmountUiModel = TotalAmountUiModel.CREATOR.createFromParcel(parcel)
            val paymentOptionList = mutableListOf<PaymentOption?>()

            val paymentOptionListSize = parcel.readInt()
            for(i in 0 until paymentOptionListSize) {

                // This class's class loader is passed so the stored PaymentOption class can be
                // resolved.
                val paymentOption = parcel.readParcelable<PaymentOption>(PaymentSummaryItem::class.java.classLoader)
                paymentOptionList.add(paymentOption)
            }

            @Suppress("UNCHECKED_CAST")
            return PaymentSummaryItem(
                totalAmount = totalAmountUiModel,
                paymentOptions = paymentOptionList as List<PaymentOption>
            )
        }

        override fun newArray(size: Int): Array<PaymentSummaryItem?> {
            return arrayOfNulls(size)
        }

    }

}
