/*
 * Wraps a money offer and a back-navigation flag so both can travel through a Parcel. CREATOR
 * reads them in the same order writeToParcel writes them: the offer first, then the flag as an
 * int.
 */
package app.offer

import android.os.Parcel
import android.os.Parcelable
import app.model3.Offer

data class AnchorPointOfferModel(
    val moneyOffer: Offer,
    val shouldGoHomeOnBack: Boolean = false
) : Parcelable {

  override fun describeContents(): Int = 0

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeParcelable(moneyOffer, flags)
    dest.writeInt(if (shouldGoHomeOnBack) 1 else 0)
  }

  companion object {
    @JvmField val CREATOR = object : Parcelable.Creator<AnchorPointOfferModel> {
      override fun createFromParcel(parcel: Parcel): AnchorPointOfferModel {
        return AnchorPointOfferModel(
            parcel.readParcelable(AnchorPointOfferModel::class.java.classLoader)!!,
            parcel.readInt() != 0)
      }

      override fun newArray(size: Int): Array<AnchorPointOfferModel?> = arrayOfNulls(size)
    }
  }
}
