/*
 * Holds a passenger's name, surname, optional process status and translatable status text, copied
 * from api.dto.PassengerRetroFlight and sent through Android Parcels. Name and surname may be
 * null, and both are written and read as nullable strings. The status is a 0/1 presence int plus
 * its constant name, and the text is nested in TranslatableString's own layout. Writer and reader
 * must keep this order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable

data class PassengerRetroFlight(val name: String?,
                                val surname: String?,
                                val processStatus: ProcessStatus?,
                                val processStatusText: TranslatableString) : Parcelable {

  constructor(passengerRetroFlight: api.dto.PassengerRetroFlight) : this(passengerRetroFlight.name,
                                                                         passengerRetroFlight.surname,
                                                                         passengerRetroFlight.processStatus?.let { ProcessStatus.valueOf(it) },
                                                                         TranslatableString(passengerRetroFlight.processStatusText))

  override fun describeContents() = 0

  val fullName: String
    get() = "$name $surname"

  override fun toString(): String {
    return "PGSPassengerRetroFlight(name=$name, surname=$surname, processStatus=$processStatus, " +
        "processStatusText=$processStatusText)"
  }

  companion object {
    @Suppress("unused")
    @JvmField
    val CREATOR: Parcelable.Creator<PassengerRetroFlight> = PassengerRetroFlightCreator()
  }

  internal class PassengerRetroFlightCreator : Parcelable.Creator<PassengerRetroFlight> {
    override fun createFromParcel(parcel: Parcel): PassengerRetroFlight {
      return PassengerRetroFlight(parcel.readString(),
                                  parcel.readString(),
                                  if (parcel.readInt() == 0) null else ProcessStatus.valueOf(parcel.readString()!!),
                                  TranslatableString.CREATOR.createFromParcel(parcel))
    }

    override fun newArray(size: Int): Array<PassengerRetroFlight?> = arrayOfNulls(size)
  }

  override fun writeToParcel(dest: Parcel, flags: Int) {
    dest.writeString(name)
    dest.writeString(surname)
    if (processStatus == null) {
      dest.writeInt(0)
    } else {
      dest.writeInt(1)
      dest.writeString(processStatus.name)
    }
    // The text is written last, matching the reader, which calls TranslatableString.CREATOR after
    // the status block.
    processStatusText.writeToParcel(dest, flags)
  }

}
