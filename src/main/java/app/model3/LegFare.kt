/*
 * Carries a segment id, an add-on flag and a fare copied from api.dto.LegFare, and moves them
 * through Android Parcels. writeToParcel and LegFareCreator use the same order: the id, then the
 * flag, then the fare in its own layout.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class LegFare(val segmentId: String, val addOn: Boolean, val fare: FareAmount) : Parcelable {

  constructor(legFare: api.dto.LegFare) : this(legFare.segmentId, legFare.addOn, FareAmount(legFare.fare))

  override fun describeContents() = 0

  override fun toString(): String {
    return "PGSLegFare(segmentId=$segmentId, addOn=$addOn, fare=$fare)"
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<LegFare> = LegFareCreator()
  }

  internal class LegFareCreator : Parcelable.Creator<LegFare> {
    override fun createFromParcel(parcel: Parcel): LegFare {
      return LegFare(parcel.readString()!!,
                     parcel.readInt() != 0,
                     FareAmount.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<LegFare?> = arrayOfNulls(size)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(segmentId)
    // The Boolean is stored as 1 or 0, and the reader treats any non-zero int as true.
    dest.writeInt(if (addOn) 1 else 0)
    fare.writeToParcel(dest, flags)
  }

}
