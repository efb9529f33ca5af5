/*
 * Parcelable holder for TotalAmountView state that carries no data of its own: writeToParcel
 * stores a single int and the creator reads and discards it, then returns a new presenter.
 */
package app.ssr.fare

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class TotalAmountPresenter : ViewStateHolder<TotalAmountView>(), Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(1)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<TotalAmountPresenter> = TotalAmountPresenterCreator()
    }
}

class TotalAmountPresenterCreator : Parcelable.Creator<TotalAmountPresenter> {
    override fun createFromParcel(parcel: Parcel): TotalAmountPresenter {
        // Consumes the one int written so the parcel position stays in step.
        parcel.readInt()
        return TotalAmountPresenter()
    }

    override fun newArray(size: Int): Array<TotalAmountPresenter?> = arrayOfNulls(size)
}
