/*
 * Parcelable holder of the payment result, the completion state and the passengers given an
 * automatic seat; writeToParcel and the creator must keep the same field order.
 */
package app.checkin.warning

import android.os.Parcel
import android.os.Parcelable
import app.model3.Passenger

data class CheckinWarningModel(
        val paymentSuccess: Boolean,
        var checkinCompletionState: CheckinCompletionState,
        var autoSeatAssignedPassengers: List<Passenger>? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Layout: payment flag as int, state by enum name, then 0 for a null list or 1, size and
        // each passenger; e.g. two passengers give flag, name, 1, 2, p1, p2.
        dest.writeInt(if (paymentSuccess) 1 else 0)
        dest.writeString(checkinCompletionState.name)

        val list = autoSeatAssignedPassengers
        if (list == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(list.size)
            for (action in list) {
                dest.writeParcelable(action, flags)
            }
        }
    }

    class CheckinWarningModelCreator : Parcelable.Creator<CheckinWarningModel> {
        override fun createFromParcel(parcel: Parcel): CheckinWarningModel {
            val paymentSuccess = parcel.readInt() != 0
            // valueOf throws if the written name matches no CheckinCompletionState constant.
            val checkinState = CheckinCompletionState.valueOf(parcel.readString()!!)
            var autoSeatAssignedPassengers: ArrayList<Passenger?>? = null
            // Zero means the list was null, so it stays null.
            if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                autoSeatAssignedPassengers = ArrayList<Passenger?>(size)
                for (i in 0 until size) {
                    autoSeatAssignedPassengers.add(parcel.readParcelable<Passenger>(CheckinWarningModel::class.java.classLoader))
                }
            }
            @Suppress("UNCHECKED_CAST")
            return CheckinWarningModel(paymentSuccess, checkinState, autoSeatAssignedPassengers as List<Passenger>?)
        }

        override fun newArray(size: Int): Array<CheckinWarningModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<CheckinWarningModel> = CheckinWarningModelCreator()
    }
}
