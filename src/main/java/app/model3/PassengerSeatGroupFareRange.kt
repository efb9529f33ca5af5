/*
 * Holds one passenger's id and four optional fare bounds: a minimum and maximum, plus check-in
 * variants of each, all as FareAmount. The API DTO is imported under an alias because it has the
 * same simple name as this class. An instance is built from that DTO or from a Parcel.
 * writeToParcel and the private Parcel constructor share one layout: the id string first, then for
 * each fare a presence int followed, when it is 1, by the fare's own parcel data. Reordering
 * either side shifts every later read.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.PassengerSeatGroupFareRange as PassengerSeatGroupFareRangeDto

class PassengerSeatGroupFareRange(
    val passengerId: String?,
    val minFare: FareAmount?,
    val maxFare: FareAmount?,
    val checkinMinFare: FareAmount?,
    val checkinMaxFare: FareAmount?
) : Parcelable {
    /**
     * Each DTO fare is wrapped in FareAmount only when it is non-null, and a missing bound stays
     * null. A range can therefore have, for example, a minFare and no maxFare.
     */
    constructor(passengerSeatGroupFareRange: PassengerSeatGroupFareRangeDto) :
            this(
                passengerId = passengerSeatGroupFareRange.passengerId,
                minFare = passengerSeatGroupFareRange.minFare?.let {
                    FareAmount(
                        it
                    )
                },
                maxFare = passengerSeatGroupFareRange.maxFare?.let {
                    FareAmount(
                        it
                    )
                },
                checkinMinFare = passengerSeatGroupFareRange.checkinMinFare?.let {
                    FareAmount(
                        it
                    )
                },
                checkinMaxFare = passengerSeatGroupFareRange.checkinMaxFare?.let {
                    FareAmount(
                        it
                    )
                }
            )


    companion object CREATOR : Parcelable.Creator<PassengerSeatGroupFareRange> {
        override fun createFromParcel(parcel: Parcel): PassengerSeatGroupFareRange {
            return PassengerSeatGroupFareRange(parcel)
        }

        override fun newArray(size: Int): Array<PassengerSeatGroupFareRange?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * passengerId needs no presence flag, because readString returns null for a null that
     * writeString wrote. The four fares follow in the fixed order minFare, maxFare,
     * checkinMinFare, checkinMaxFare.
     */
    private constructor(parcel: Parcel) : this(
        passengerId = parcel.readString(),
        minFare = if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel),
        maxFare = if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(parcel),
        checkinMinFare = if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(
            parcel
        ),
        checkinMaxFare = if (parcel.readInt() == 0) null else FareAmount.CREATOR.createFromParcel(
            parcel
        )
    )

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Two ranges are equal only when the id and all four fare bounds match, with null matching
     * only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is PassengerSeatGroupFareRange) return false

        if (passengerId != other.passengerId) return false
        if (minFare != other.minFare) return false
        if (maxFare != other.maxFare) return false
        if (checkinMinFare != other.checkinMinFare) return false
        if (checkinMaxFare != other.checkinMaxFare) return false

        return true
    }

    /**
     * Uses the 31-multiplier fold over the same five fields that equals checks, so equal ranges
     * give equal hashes. With every field null the result is 0.
     */
    override fun hashCode(): Int {
        var result = passengerId?.hashCode() ?: 0
        result = 31 * result + (minFare?.hashCode() ?: 0)
        result = 31 * result + (maxFare?.hashCode() ?: 0)
        result = 31 * result + (checkinMinFare?.hashCode() ?: 0)
        result = 31 * result + (checkinMaxFare?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "PGSPassengerSeatGroupFareRange(passengerId=$passengerId, minFare=$minFare, maxFare=$maxFare, checkinMinFare=$checkinMinFare, checkinMaxFare=$checkinMaxFare)"
    }




    /**
     * With only minFare set, the parcel holds the id string, then 1 and the minFare data, then 0,
     * 0 and 0 for the other three fares.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(passengerId)

        // A null fare writes only the 0 flag and skips its data, which the reader mirrors by
        // checking the flag before calling FareAmount.CREATOR.
        minFare.let { fare ->
            when (fare) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    fare.writeToParcel(dest, flags)
                }
            }
        }
        maxFare.let { fare ->
            when (fare) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    fare.writeToParcel(dest, flags)
                }
            }
        }
        checkinMinFare.let { fare ->
            when (fare) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    fare.writeToParcel(dest, flags)
                }
            }
        }
        // This is the last value written. Any new field must be appended here and read at the same
        // position in the private Parcel constructor.
        checkinMaxFare.let { fare ->
            when (fare) {
                null -> dest.writeInt(0)
                else -> {
                    dest.writeInt(1)
                    fare.writeToParcel(dest, flags)
                }
            }
        }

    }
}
