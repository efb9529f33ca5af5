/*
 * Parcelable view state for the payment screen carrying a single Int. writeToParcel writes exactly
 * one int and CREATOR reads exactly one back, so both must change together if fields are added.
 */
package app.payment2

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.ui.payment.PaymentScreen
import viewbase.ViewStateHolder

data class PaymentUIViewState(
    val unusedVariable: Int = 0
) : ViewStateHolder<PaymentScreen>(), Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(unusedVariable)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PaymentUIViewState> = object : Parcelable.Creator<PaymentUIViewState> {
            override fun createFromParcel(parcel: Parcel) = PaymentUIViewState(parcel.readInt())

            override fun newArray(size: Int): Array<PaymentUIViewState?> = arrayOfNulls(size)
        }
    }
}
