/*
 * Holds how many meals a passenger may still choose, with both the id and the count optional. It
 * converts from the API DTO and back with toSource, and it can be parceled. The nullable Int is
 * written with a presence marker, so null and 0 stay distinct after a round trip.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PassengerRemainingMealLimit as DtoPassengerRemainingMealLimit

class PassengerRemainingMealLimit(
    val passengerId: String?,
    val remainingMealLimit: Int?
) : Parcelable {

    constructor(source: DtoPassengerRemainingMealLimit) : this(
        passengerId = source.passengerId,
        remainingMealLimit = source.remainingMealLimit)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        with(dest) {
            writeString(passengerId)
            // For a non-null count, also writes 1 and then the value, and it returns a non-null
            // result, so the elvis branch is skipped. Only a null count reaches writeInt(0). For
            // example 3 writes 1,3 and null writes 0.
            remainingMealLimit?.also { writeInt(1); writeInt(it) } ?: writeInt(0)
        }
    }

    /**
     * Reverses the secondary constructor, copying both fields as they are.
     */
    fun toSource(): DtoPassengerRemainingMealLimit {
        return DtoPassengerRemainingMealLimit(
            passengerId = passengerId,
            remainingMealLimit = remainingMealLimit)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerRemainingMealLimit) return false

        if (passengerId != other.passengerId) return false
        if (remainingMealLimit != other.remainingMealLimit) return false

        return true
    }

    /**
     * Null fields add 0, matching how equals treats null as a value.
     */
    override fun hashCode(): Int {
        var result = passengerId?.hashCode() ?: 0
        result = 31 * result + (remainingMealLimit?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSPassengerRemainingMealLimit(passengerId=$passengerId, remainingMealLimit=$remainingMealLimit)"
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerRemainingMealLimit?> =
            object : Parcelable.Creator<PassengerRemainingMealLimit?> {
                override fun createFromParcel(source: Parcel): PassengerRemainingMealLimit? {
                    // The marker decides whether a second int follows. Reading that int
                    // unconditionally would consume data belonging to whatever comes next in the
                    // parcel.
                    return PassengerRemainingMealLimit(
                        passengerId = source.readString(),
                        remainingMealLimit = if (source.readInt() != 0) source.readInt() else null)
                }

                override fun newArray(size: Int): Array<PassengerRemainingMealLimit?> {
                    return arrayOfNulls(size)
                }
            }
    }
}
