/*
 * Holds the display fields for one flight and copies them to and from an Android Parcel by hand.
 * writeToParcel writes every field in a fixed order, and CREATOR.createFromParcel reads them back
 * in that same order, so adding, removing or reordering a field means changing both places
 * together. The ten non-null strings are read back with !!, the two nullable strings carry null
 * through, and the optional announcement is preceded by a 1/0 presence marker.
 */
package app.boarding.barcode

import android.os.Parcel
import android.os.Parcelable
import announcement.FlightStatusAnnouncement

data class ZenvaLorFlightInformation(
    val arrivalTime: String = "",
    val departureTime: String = "",
    val arrivalPortName: String = "",
    val departurePortName: String = "",
    val arrivalPortCode: String = "",
    val departurePortCode: String = "",
    val flightNumber: String = "",
    val departureDate: String = "",
    val arrivalTerminal: String = "",
    val departureTerminal: String = "",
    val flightDuration: String? = null,
    val pnrNo: String? = null,
    val announcement: FlightStatusAnnouncement? = null,
    val announcementText: String? = null
) : Parcelable {
    /**
     * Returning 0 declares that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(arrivalTime)
        dest.writeString(departureTime)
        dest.writeString(arrivalPortName)
        dest.writeString(departurePortName)
        dest.writeString(arrivalPortCode)
        dest.writeString(departurePortCode)
        dest.writeString(flightNumber)
        dest.writeString(departureDate)
        dest.writeString(arrivalTerminal)
        dest.writeString(departureTerminal)
        dest.writeString(flightDuration)
        dest.writeString(pnrNo)
        // The int marker tells the reader whether announcement data follows; without it the reader
        // could not tell announcement data apart from the announcementText string written next.
        if (announcement != null) {
            dest.writeInt(1)
            announcement.writeToParcel(dest, flags)
        } else {
            dest.writeInt(0)
        }
        // This is written after the announcement block, so the reader must finish reading the
        // announcement before it reads this string.
        dest.writeString(announcementText)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ZenvaLorFlightInformation> =
            object : Parcelable.Creator<ZenvaLorFlightInformation> {
                override fun createFromParcel(parcel: Parcel): ZenvaLorFlightInformation {
                    return ZenvaLorFlightInformation(
                        arrivalTime = parcel.readString()!!,
                        departureTime = parcel.readString()!!,
                        arrivalPortName = parcel.readString()!!,
                        departurePortName = parcel.readString()!!,
                        arrivalPortCode = parcel.readString()!!,
                        departurePortCode = parcel.readString()!!,
                        flightNumber = parcel.readString()!!,
                        departureDate = parcel.readString()!!,
                        arrivalTerminal = parcel.readString()!!,
                        departureTerminal = parcel.readString()!!,
                        flightDuration = parcel.readString(),
                        pnrNo = parcel.readString(),
                        announcement = if (parcel.readInt() == 0) {
                            null
                        } else {
                            FlightStatusAnnouncement.CREATOR.createFromParcel(parcel)
                        },
                        announcementText = parcel.readString()
                    )
                }
                // Parcelable arrays start out filled with nulls, so the element type is nullable.
                override fun newArray(size: Int): Array<ZenvaLorFlightInformation?> = arrayOfNulls(size)
            }
    }
}
