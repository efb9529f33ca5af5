/*
 * Describes one passenger's baggage options: selection flags, total and extra weight, the Baggage
 * items and a warning message. The secondary constructor builds it from the API DTO, wrapping
 * nested items in Baggage and TranslatableString; no mapping back to the DTO exists here. It is
 * parcelled field by field, and the creator reads in the same order. Unlike the nullable models,
 * none of these fields carries a presence flag.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PassengerBaggage as ApiPassengerBaggage

class PassengerBaggage(
    val passengerId: String,
    val enableBaggageSelection: Boolean,
    val totalWeight: Int,
    val enableAllPassengerSelection: Boolean,
    val baggageList: ArrayList<Baggage>,
    val maxBaggageWarningMessage: TranslatableString,
    val extraWeight: Int,
) : Parcelable {
    /**
     * A null DTO extraWeight becomes 0, so later comparison or parcelling cannot tell a missing
     * value from a real zero; wrapping the mapped items in ArrayList gives the mutable list type
     * the field requires.
     */
    constructor(passengerBaggage: ApiPassengerBaggage) : this(
        passengerBaggage.passengerId,
        passengerBaggage.enableBaggageSelection,
        passengerBaggage.totalWeight,
        passengerBaggage.enableAllPassengerSelection,
        ArrayList(passengerBaggage.baggageList.map {
            Baggage(
                it,
            )
        }),
        TranslatableString(passengerBaggage.maxBaggageWarningMessage),
        passengerBaggage.extraWeight ?: 0,
    )

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerBaggage) return false

        if (passengerId != other.passengerId) return false
        if (enableBaggageSelection != other.enableBaggageSelection) return false
        if (totalWeight != other.totalWeight) return false
        if (enableAllPassengerSelection != other.enableAllPassengerSelection) return false
        if (baggageList != other.baggageList) return false
        if (maxBaggageWarningMessage != other.maxBaggageWarningMessage) return false
        if (extraWeight != other.extraWeight) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerId.hashCode()
        result = 31 * result + enableBaggageSelection.hashCode()
        result = 31 * result + totalWeight.hashCode()
        result = 31 * result + enableAllPassengerSelection.hashCode()
        result = 31 * result + baggageList.hashCode()
        result = 31 * result + maxBaggageWarningMessage.hashCode()
        result = 31 * result + extraWeight.hashCode()
        return result
    }

    override fun toString(): String {
        return "PGSPassengerBaggage(passengerId=$passengerId, enableBaggageSelection=$enableBaggageSelection, totalWeight=$totalWeight, enableAllPassengerSelection=$enableAllPassengerSelection, baggageList=$baggageList, maxBaggageWarningMessage=$maxBaggageWarningMessage, extraWeight=$extraWeight)"
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * with(dest) only makes the expression body return Unit, since the calls still name dest; each
     * Boolean is written as a 1 or 0 int.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        dest.writeString(passengerId)
        dest.writeInt(if (enableBaggageSelection) 1 else 0)
        dest.writeInt(totalWeight)
        dest.writeInt(if (enableAllPassengerSelection) 1 else 0)
        // The size must come before the items because the creator preallocates and loops that many
        // times; two bags writes 2, then both Baggage records.
        dest.writeInt(baggageList.size)
        for (b in baggageList) {
            b.writeToParcel(dest, flags)
        }
        maxBaggageWarningMessage.writeToParcel(dest, flags)
        dest.writeInt(extraWeight)
    }

    class PassengerBaggageCreator : Parcelable.Creator<PassengerBaggage> {
        override fun createFromParcel(parcel: Parcel): PassengerBaggage {
            // !! on passengerId holds for parcels from writeToParcel, since that field is
            // non-null; for the two flags, any nonzero int reads back as true.
            return PassengerBaggage(
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt(),
                parcel.readInt() != 0,
                parcel.readInt().let { count ->
                    ArrayList<Baggage>(count).apply {
                        // Reads exactly count Baggage records, so the TranslatableString and
                        // extraWeight reads that follow start at the right position.
                        for (lIndex in 0 until count) {
                            this@apply.add(Baggage.CREATOR.createFromParcel(parcel))
                        }
                    }
                },
                TranslatableString.CREATOR.createFromParcel(parcel),
                parcel.readInt(),
            )
        }

        override fun newArray(size: Int): Array<PassengerBaggage?> {
            return arrayOfNulls(size)
        }
    }


    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerBaggage> = PassengerBaggageCreator()
    }

}
