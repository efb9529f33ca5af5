package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.MembershipPnrInfo
import app.util4.orZero

/**
 * Counts per passenger type. A default instance is one adult and nothing else.
 */
data class PassengerCount(
    var adult: Int = 1,
    var child: Int = 0,
    var infant: Int = 0,
    var soldier: Int = 0
) : Parcelable {

    /**
     * Every field is passed explicitly, so the one-adult default does not apply, even when pnrInfo
     * is null.
     */
    constructor(pnrInfo: PgsPnrInfo?) : this(
        adult = pnrInfo?.adultCount.orZero(),
        child = pnrInfo?.childCount.orZero(),
        infant = pnrInfo?.infantCount.orZero(),
        soldier = pnrInfo?.soldierCount.orZero()
    )

    constructor(pnrInfo: MembershipPnrInfo?) : this(
        adult = pnrInfo?.adultCount.orZero(),
        child = pnrInfo?.childCount.orZero(),
        infant = pnrInfo?.infantCount.orZero(),
        soldier = pnrInfo?.soldierCount.orZero()
    )

    constructor(passengers: List<Passenger>) : this(
        adult = passengers.count { it.isAdult() },
        child = passengers.count { it.isChild() },
        infant = passengers.count { it.isInfant() },
        soldier = passengers.count { it.isSoldier() }
    )

    /**
     * Infants are left out of the paying count.
     */
    fun getPayingCount(): Int = adult + child + soldier

    fun getTotalCount(): Int = adult + child + infant + soldier

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order must match the read order in CREATOR.createFromParcel.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adult)
        parcel.writeInt(child)
        parcel.writeInt(infant)
        parcel.writeInt(soldier)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerCount> = object : Parcelable.Creator<PassengerCount> {
            override fun createFromParcel(parcel: Parcel): PassengerCount {
                return PassengerCount(
                    adult = parcel.readInt(),
                    child = parcel.readInt(),
                    infant = parcel.readInt(),
                    soldier = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PassengerCount?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unlike the list constructor, infants with and without a seat both go into infant, and
         * soldier is always 0.
         */
        fun fromPassengers(passengers: List<Passenger>): PassengerCount {
            return PassengerCount(
                adult = passengers.count { it.isAdult() },
                child = passengers.count { it.isChild() },
                infant = countTravelers(passengers),
                soldier = 0
            )
        }

        /**
         * This is the sum of two separate counts, so a passenger matching both checks adds 2.
         */
        fun countTravelers(passengers: List<Passenger>): Int {
            return passengers.count { it.isInfant() } + passengers.count { it.isInfantWithoutSeat() }
        }
    }
}
