/*
 * Carries the dialog's result across Android Parcel boundaries. writeToParcel and createFromParcel
 * must handle the fields in the same order, with booleans stored as 1 or 0 ints and the enum
 * stored by name.
 */
package baggage.selection2

import android.os.Parcel
import android.os.Parcelable
import app.model3.Baggage

class PassengerBaggageSelection(
    val passengerId: String,
    val baggage: Baggage?,
    val resetSelectionCheckInBaggage: Boolean,
    val applySelectionToAllPassengers: Boolean,
    val cabinBaggageSelectionState: CabinBaggageSelectionState,
) : Parcelable {

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)
        dest.writeParcelable(baggage, flags)
        dest.writeInt(if (resetSelectionCheckInBaggage) 1 else 0)
        dest.writeInt(if (applySelectionToAllPassengers) 1 else 0)
        // On reading, enumValueOf throws IllegalArgumentException if the name matches no constant.
        dest.writeString(cabinBaggageSelectionState.name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerBaggageSelection> = PassengerBaggageSelectionCreator()
    }

    class PassengerBaggageSelectionCreator : Parcelable.Creator<PassengerBaggageSelection> {
        override fun createFromParcel(parcel: Parcel): PassengerBaggageSelection {
            return PassengerBaggageSelection(
                passengerId = parcel.readString()!!,
                baggage = parcel.readParcelable(PassengerBaggageSelection::class.java.classLoader),
                resetSelectionCheckInBaggage = parcel.readInt() != 0,
                applySelectionToAllPassengers = parcel.readInt() != 0,
                cabinBaggageSelectionState = enumValueOf(parcel.readString()!!)
            )
        }

        override fun newArray(size: Int): Array<PassengerBaggageSelection?> = arrayOfNulls(size)
    }
}
