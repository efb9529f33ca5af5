/*
 * Wraps a TotalAmountUiModel as a total-amount presenter for IfeFlowView and makes it parcelable.
 * Writing delegates wholly to the model's own writeToParcel, and reading rebuilds the model
 * through TotalAmountUiModel.CREATOR.
 */
package app.ife2

import android.os.Parcel
import android.os.Parcelable
import app.point.offer.AbstractTotalAmountPresenter
import app.ssr.fare.TotalAmountUiModel

class IfeTotalAmountItem(
        override val totalAmountUIModel: TotalAmountUiModel) : AbstractTotalAmountPresenter<IfeFlowView>(totalAmountUIModel), Parcelable {

    companion object CREATOR : Parcelable.Creator<IfeTotalAmountItem> {
        override fun createFromParcel(parcel: Parcel): IfeTotalAmountItem {
            // The model's fields are read inline with no class-name header, matching how
            // writeToParcel writes them.
            val totalAmount = TotalAmountUiModel.CREATOR.createFromParcel(parcel)
            return IfeTotalAmountItem(totalAmount)
        }

        override fun newArray(size: Int): Array<IfeTotalAmountItem?> {
            return arrayOfNulls(size)
        }
    }


    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.apply {
            totalAmountUIModel.writeToParcel(this, flags)
        }
    }
}
