/*
 * Parcelable state holder for a single total amount UI model. Its parcel form is just that model's
 * own parcel data, so writing and reading delegate straight to it. On detach it only makes the
 * amount visible on the contract view.
 */
package paymentsummary

import android.os.Parcel
import android.os.Parcelable
import app.ssr.fare.TotalAmountUiModel
import com.lorberix.mea.pegasus.ui.paymentsummary.PaymentSummaryContract
import viewbase.ViewStateHolder

class TotalAmountState(
        val totalAmountUIModel: TotalAmountUiModel) : ViewStateHolder<PaymentSummaryContract>(), Parcelable {

    override fun onViewDetached(view: PaymentSummaryContract, retained: Boolean) {
        super.onViewDetached(view, retained)
        // Runs on every detach, whether or not the view is retained.
        view.setAmountVisible(true)
    }

    override fun describeContents() = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        totalAmountUIModel.writeToParcel(dest, flags)
    }

    companion object CREATOR : Parcelable.Creator<TotalAmountState> {
        override fun createFromParcel(parcel: Parcel) = TotalAmountState(TotalAmountUiModel.CREATOR.createFromParcel(parcel))
        override fun newArray(size: Int) = arrayOfNulls<TotalAmountState>(size)
    }
}
