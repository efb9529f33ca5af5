/*
 * Holds the state of one share-info entry (its passengers, phone number, e-mail and flags for
 * enabling and showing the inputs and a switch) and writes it to and reads it from a Parcel by
 * hand. writeToParcel and CREATOR.createFromParcel must handle the same fields in the same order,
 * because a Parcel holds only values in sequence, with no field names. Booleans travel as the ints
 * 1 and 0.
 */
package app.checkin.share

import android.os.Parcel
import android.os.Parcelable
import app.model3.Passenger
import app.model3.PhoneNumber

data class ShareInfoItemUIModel constructor(
        var enabled: Boolean = true ,
        val passengerList: ArrayList<Passenger> = arrayListOf(),
        var phoneNumber: PhoneNumber = PhoneNumber(),
        val phoneNumberEnabled: Boolean = true,
        var email: String = "",
        val emailEnabled: Boolean = true,
        var phoneVisible: Boolean = false,
        var switchChecked: Boolean = false,
        val switchVisible: Boolean = false
) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeInt(if(enabled) 1 else 0)
            // The count goes ahead of the passengers so the reader knows how many parcelables
            // follow.
            writeInt(passengerList.size)
            passengerList.forEach {
                writeParcelable(it, flags)
            }
            // The phone number is written after the whole passenger list, so the reader must
            // finish the list before reading it.
            writeParcelable(phoneNumber, flags)
            writeInt(if(phoneNumberEnabled) 1 else 0)
            writeString(email)
            writeInt(if(emailEnabled) 1 else 0)
            writeInt(if(phoneVisible) 1 else 0)
            writeInt(if(switchChecked) 1 else 0)
            writeInt(if(switchVisible) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<ShareInfoItemUIModel> = object : Parcelable.Creator<ShareInfoItemUIModel> {

            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = parcel.run {
                // Arguments are positional and follow the write order; any nonzero int reads back
                // as true.
                ShareInfoItemUIModel(
                        if(readInt() != 0) true else false,
                        arrayListOf<Passenger?>().apply {
                            // The range bound is evaluated once, so the count is read a single
                            // time; a count of 2 reads two passengers.
                            for (i in 0 until readInt()) add(readParcelable(ShareInfoItemUIModel::class.java.classLoader))
                        } as ArrayList<Passenger>,
                        readParcelable(ShareInfoItemUIModel::class.java.classLoader)!!,
                        if(readInt() != 0) true else false,
                        readString()!!,
                        if(readInt() != 0) true else false,
                        if(readInt() != 0) true else false,
                        if(readInt() != 0) true else false,
                        if(readInt() != 0) true else false
                )
            }

            override fun newArray(size: Int): Array<ShareInfoItemUIModel?> = arrayOfNulls(size)

        }
    }

}
