/*
 * Wraps a mutable PassengerCount plus a soldier-availability flag, and offers per-type reads and
 * updates and rule checks over the counts. getCountFor and updateCount map each PassengerType to
 * the same count field, so reads and writes stay in step. The class is Parcelable: writeToParcel
 * writes the count and then the flag as 1 or 0, and the Parcel constructor reads them back in that
 * same order.
 */
package app.passenger

import passenger.selection.PassengerType
import android.os.Parcel
import android.os.Parcelable
import app.model3.PassengerCount

class PassengerSelectionUIModel(
    var passengerCount: PassengerCount,
    val soldierAvailable: Boolean
) : Parcelable {

    /**
     * The when has no else branch, so it must cover every PassengerType value; adding a type fails
     * to compile until a branch is added here and in updateCount.
     */
    fun getCountFor(passengerType: PassengerType): Int {
        return when (passengerType) {
            PassengerType.ADULT -> {
                passengerCount.adultCount
            }

            PassengerType.CHILD -> {
                passengerCount.childCount
            }

            PassengerType.INFANT -> {
                passengerCount.infantCount
            }

            PassengerType.SOLDIER -> {
                passengerCount.soldierCount
            }
        }
    }

    /**
     * False only when there are children and no adults, e.g. 0 adults and 2 children; any adult,
     * or no children, gives true.
     */
    fun canRemovePassenger(): Boolean {
        return passengerCount.adultCount > 0 || passengerCount.childCount == 0
    }

    /**
     * Each infant needs an adult: 2 adults with 3 infants returns false, while equal counts pass.
     */
    fun hasEnoughAdults(): Boolean {
        return passengerCount.adultCount >= passengerCount.infantCount
    }

    /**
     * Infants are not counted toward the limit; e.g. 3 adults, 2 children, 1 soldier and 4 infants
     * against 6 gives 6 <= 6, so true.
     */
    fun fitsWithin(count: Int): Boolean {
        return (passengerCount.adultCount + passengerCount.childCount + passengerCount.soldierCount) <= count
    }

    fun hasAdultOrSoldier(): Boolean {
        return passengerCount.adultCount + passengerCount.soldierCount > 0
    }

    /**
     * operation gets the current count and value and its result replaces the count, e.g. Int::plus
     * with the default value 1 adds one; no bounds are checked here, so a subtraction can go below
     * zero.
     */
    fun updateCount(
        passengerType: PassengerType,
        operation: (Int, Int) -> Int,
        value: Int = 1
    ) {
        when (passengerType) {
            PassengerType.ADULT -> {
                passengerCount.adultCount = operation(passengerCount.adultCount, value)
            }

            PassengerType.CHILD -> {
                passengerCount.childCount = operation(passengerCount.childCount, value)
            }

            PassengerType.INFANT -> {
                passengerCount.infantCount = operation(passengerCount.infantCount, value)
            }

            PassengerType.SOLDIER -> {
                passengerCount.soldierCount = operation(passengerCount.soldierCount, value)
            }
        }
    }

    /**
     * Reads must follow writeToParcel's order; the !! throws if the parcel holds a null
     * PassengerCount.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(PassengerSelectionUIModel::class.java.classLoader)!!,
        parcel.readInt() != 0
    )

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(passengerCount, flags)
        dest.writeInt(if (soldierAvailable) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Equality relies on PassengerCount's own equals and on its current values, since
     * passengerCount is mutable.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerSelectionUIModel) return false

        if (passengerCount != other.passengerCount) return false
        if (soldierAvailable != other.soldierAvailable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerCount.hashCode()
        result = 31 * result + soldierAvailable.hashCode()
        return result
    }

    override fun toString(): String {
        return "PassengerSelectionUIModel(passengerCount=$passengerCount, soldierAvailable=$soldierAvailable)"
    }

    companion object CREATOR : Parcelable.Creator<PassengerSelectionUIModel> {
        override fun createFromParcel(parcel: Parcel): PassengerSelectionUIModel {
            return PassengerSelectionUIModel(parcel)
        }

        override fun newArray(size: Int): Array<PassengerSelectionUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
