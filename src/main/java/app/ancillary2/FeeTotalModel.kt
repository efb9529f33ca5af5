/*
 * Parcelable total-amount presenter for FeeVisibilityView. Its parcel form is only the wrapped
 * TotalAmountUiModel, and CREATOR rebuilds the presenter by reading that model back.
 */
package app.ancillary2

import android.os.Parcel
import android.os.Parcelable
import app.point.offer.AbstractTotalAmountPresenter
import app.ssr.fare.TotalAmountUiModel

class FeeTotalModel(private val totalAmount: TotalAmountUiModel) : AbstractTotalAmountPresenter<FeeVisibilityView>(totalAmount), Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only totalAmount is written, so createFromParcel has to read exactly one
        // TotalAmountUiModel back.
        totalAmount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Parcelable looks up a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<FeeTotalModel> {
        override fun createFromParcel(parcel: Parcel): FeeTotalModel {
            return FeeTotalModel(TotalAmountUiModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FeeTotalModel?> {
            return arrayOfNulls(size)
        }
    }
}
