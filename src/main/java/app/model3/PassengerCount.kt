/*
 * Holds four passenger-type tallies (adults, children, infants, soldiers) and derives paying and
 * total counts from them. Instances come from either of two PNR-info objects, from a passenger
 * list, or from a Parcel. The four Ints travel through the Parcel in one fixed order.
 */
package app.model3

import android.os.Parcel
import android.os.Parcelable
import api.dto.MembershipPnrInfo
import app.util4.orZero

/**
 * With no arguments the defaults give one adult and nothing else, so getTotalCount() and
 * getPayingCount() both return 1. The secondary constructors pass all four counts and never use
 * these defaults.
 */
data class PassengerCount(
    var adultCount: Int = 1,
    var childCount: Int = 0,
    var infantCount: Int = 0,
    var soldierCount: Int = 0
) : Parcelable {

    /**
     * When pnrInfo is null each safe call yields null, and that null is what orZero receives.
     */
    constructor(pnrInfo: PgsPnrInfo?) : this(
        adultCount = pnrInfo?.adultCount.orZero(),
        childCount = pnrInfo?.childCount.orZero(),
        infantCount = pnrInfo?.infantCount.orZero(),
        soldierCount = pnrInfo?.soldierCount.orZero()
    )

    constructor(pnrInfo: MembershipPnrInfo?) : this(
        adultCount = pnrInfo?.adultCount.orZero(),
        childCount = pnrInfo?.childCount.orZero(),
        infantCount = pnrInfo?.infantCount.orZero(),
        soldierCount = pnrInfo?.soldierCount.orZero()
    )

    /**
     * Each predicate is counted on its own, so a passenger matching two of them adds to both
     * counts.
     */
    constructor(passengers: List<Passenger>) : this(
        adultCount = passengers.count { it.isAdult() },
        childCount = passengers.count { it.isChild() },
        infantCount = passengers.count { it.isInfant() },
        soldierCount = passengers.count { it.isSoldier() }
    )

    /**
     * Infants are left out: for 2 adults, 1 child, 1 infant and 0 soldiers this gives 3, while
     * getTotalCount gives 4.
     */
    fun getPayingCount(): Int = adultCount + childCount + soldierCount

    fun getTotalCount(): Int = adultCount + childCount + infantCount + soldierCount

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The field order here must match createFromParcel, because a Parcel stores the Ints without
     * names.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(adultCount)
        parcel.writeInt(childCount)
        parcel.writeInt(infantCount)
        parcel.writeInt(soldierCount)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<PassengerCount> = object : Parcelable.Creator<PassengerCount> {
            override fun createFromParcel(parcel: Parcel): PassengerCount {
                return PassengerCount(
                    adultCount = parcel.readInt(),
                    childCount = parcel.readInt(),
                    infantCount = parcel.readInt(),
                    soldierCount = parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<PassengerCount?> {
                return arrayOfNulls(size)
            }
        }

        /**
         * Unlike the list constructor, infantCount here comes from countTravelers and soldierCount
         * is fixed at 0.
         */
        fun fromPassengers(passengers: List<Passenger>): PassengerCount {
            return PassengerCount(
                adultCount = passengers.count { it.isAdult() },
                childCount = passengers.count { it.isChild() },
                infantCount = countTravelers(passengers),
                soldierCount = 0
            )
        }

        /**
         * This sums two separate counts, so a passenger for whom both isInfant and
         * isInfantWithoutSeat are true is counted twice. An empty list gives 0.
         */
        fun countTravelers(passengers: List<Passenger>): Int {
            return passengers.count { it.isInfant() } + passengers.count { it.isInfantWithoutSeat() }
        }
    }
}
