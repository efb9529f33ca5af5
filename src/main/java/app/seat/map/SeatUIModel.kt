/*
 * Pairs a seat with its status, optional per-passenger fares, selection and SSR flags, initials
 * and the selected passenger id. writeToParcel emits these in declaration order and
 * SeatUIModelCreator reads them in the same order, so any field added or reordered must change
 * both sides together. The status, both flags and initials are vars and can change after
 * construction.
 */
package app.seat.map

import android.os.Parcel
import android.os.Parcelable
import app.model3.Seat

data class SeatUIModel(
    val seat: Seat,
    var status: SeatStatus,
    val passengersSeatFares: List<PassengerSeatFareUIModel>? = null,
    var selected: Boolean = false,
    var disabledSsr: Boolean = false,
    var initials: String = "",
    val selectedPassengerId: String
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {

        dest.writeParcelable(seat, flags)

        status.writeToParcel(dest, flags)

        // A presence flag separates a null list from an empty one. Null writes just 0, while an
        // empty list writes 1 then a count of 0 and is read back as an empty list, not null.
        if (passengersSeatFares == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(passengersSeatFares.size)
            passengersSeatFares.forEach {
                it.writeToParcel(dest, flags)
            }
        }

        dest.writeInt(if (selected) 1 else 0)

        dest.writeInt(if (disabledSsr) 1 else 0)

        dest.writeString(initials)

        dest.writeString(selectedPassengerId)

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatUIModel> = SeatUIModelCreator()

        class SeatUIModelCreator : Parcelable.Creator<SeatUIModel> {
            override fun createFromParcel(source: Parcel): SeatUIModel {

                // The seat must have been written as non-null, since the !! assertion rejects a
                // null read.
                val seat = source.readParcelable<Seat>(SeatUIModel::class.java.classLoader)!!

                val status = SeatStatus.CREATOR.createFromParcel(source)

                var seatFareList: MutableList<PassengerSeatFareUIModel>? = null
                if (source.readInt() != 0) {
                    val size = source.readInt()
                    seatFareList = ArrayList(size)
                    for (i in 0 until size) {
                        seatFareList.add(PassengerSeatFareUIModel.CREATOR.createFromParcel(source))
                    }
                }

                var selected = false
                // Any non-zero int counts as true, matching the 1 and 0 written for these flags.
                if (source.readInt()!=0) {
                    selected = true;
                }

                var disableSsr = false
                if (source.readInt()!=0) {
                    disableSsr = true;
                }

                val initials = source.readString()!!

                val selectedPassengerId = source.readString()!!

                return SeatUIModel(
                    seat, status, seatFareList, selected, disableSsr, initials, selectedPassengerId
                )
            }

            override fun newArray(size: Int): Array<SeatUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
