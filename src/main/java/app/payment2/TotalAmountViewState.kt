/*
 * Parcelable view state holding the payment total model for a PaymentView. It writes the model
 * through the model's own writeToParcel and reads it back through TotalAmountUiModel.CREATOR, so
 * the two must stay in step.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import app.ssr.fare.TotalAmountUiModel
import com.lorberix.mea.pegasus.ui.payment.PaymentView
import viewbase.ViewStateHolder

class TotalAmountViewState(
    val totalAmountUIModel: TotalAmountUiModel
) : ViewStateHolder<PaymentView>(), Parcelable {
    override fun onViewDetached(view: PaymentView, retained: Boolean) {
        super.onViewDetached(view, retained)
        // Runs after the base detach handling and marks the presenter's state as restored whenever
        // the view is detached.
        view.presenter.setStateRestored(true)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        totalAmountUIModel.writeToParcel(dest, flags)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotalAmountViewState> = object : Parcelable.Creator<TotalAmountViewState> {
            override fun createFromParcel(parcel: Parcel) =
                    TotalAmountViewState(TotalAmountUiModel.CREATOR.createFromParcel(parcel))

            override fun newArray(size: Int): Array<TotalAmountViewState?> = arrayOfNulls(size)
        }
    }
}
