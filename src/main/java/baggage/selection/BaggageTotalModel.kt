/*
 * Parcelable total-amount presenter for BaggageAvailabilityView. Its parcel form is only the
 * wrapped TotalAmountUiModel, and CREATOR rebuilds the presenter from it.
 */
package baggage.selection

import android.os.Parcel
import android.os.Parcelable
import app.point.offer.AbstractTotalAmountPresenter
import app.ssr.fare.TotalAmountUiModel

class BaggageTotalModel(private val totalAmount: TotalAmountUiModel) : AbstractTotalAmountPresenter<BaggageAvailabilityView>(totalAmount), Parcelable {


    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Only totalAmount is written, so createFromParcel reads exactly one TotalAmountUiModel
        // back.
        totalAmount.writeToParcel(parcel, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The companion is named CREATOR because Parcelable looks up a static field with that name.
     */
    companion object CREATOR : Parcelable.Creator<BaggageTotalModel> {
        override fun createFromParcel(parcel: Parcel): BaggageTotalModel {
            return BaggageTotalModel(TotalAmountUiModel.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<BaggageTotalModel?> {
            return arrayOfNulls(size)
        }
    }
}
