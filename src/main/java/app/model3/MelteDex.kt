/*
 * Carries a seat assignment keyed by fare, passenger and segment ids, with an optional sell code
 * and a seat fare, and moves it through Android Parcels. It is built from api.dto.MelteDex, where
 * each missing string becomes empty. The four id and seat fields are therefore never null, so the
 * reader's readString()!! calls on them hold.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class MelteDex(val fareId: String,
                    val passengerId: String,
                    val segmentId: String,
                    val seat: String,
                    val seatFareSellCode: SeatSellCode2?,
                    val seatFare: FareAmount) : Parcelable {

  /**
   * A null sell code in the dto reaches SeatSellCode2.fromValue as an empty string, and
   * seatFareSellCode takes whatever that call returns.
   */
  constructor(melteDex: api.dto.MelteDex) : this(melteDex.fareId ?: "",
                                                 melteDex.passengerId ?: "",
                                                 melteDex.segmentId ?: "",
                                                 melteDex.seat ?: "",
                                                 SeatSellCode2.fromValue(melteDex.seatSellCode ?: ""),
                                                 FareAmount(melteDex.seatFare))

  override fun describeContents() = 0

  override fun toString(): String {
    return "PGSMelteDex(fareId=$fareId, passengerId=$passengerId, segmentId=$segmentId, seat=$seat, " +
        "seatFareSellCode=$seatFareSellCode, seatFare=$seatFare)"
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<MelteDex> = MelteDexCreator()
  }

  internal class MelteDexCreator : Parcelable.Creator<MelteDex> {
    override fun createFromParcel(parcel: Parcel): MelteDex {
      return MelteDex(parcel.readString()!!,
                      parcel.readString()!!,
                      parcel.readString()!!,
                      parcel.readString()!!,
                      if (parcel.readInt() == 0) null else SeatSellCode2.valueOf(parcel.readString()!!),
                      FareAmount.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<MelteDex?> = arrayOfNulls(size)
  }

  /**
   * Order must match MelteDexCreator.createFromParcel. seatFareSellCode is a 0/1 presence flag
   * followed by its constant name, and seatFare comes last.
   */
  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(fareId)
    dest.writeString(passengerId)
    dest.writeString(segmentId)
    dest.writeString(seat)
    if (seatFareSellCode == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(seatFareSellCode.name)
    }
    seatFare.writeToParcel(dest, flags)
  }

}
