/*
 * Builds and parcels the passenger row of the flight-update summary, which holds two display
 * strings and a success flag. fromPassengers turns a passenger count and a passenger list into
 * those strings and marks infants with a localized label. The Parcelable members write and read
 * the three fields in a fixed order.
 */
package app.flightupdate

import android.os.Parcel
import android.os.Parcelable
import app.localization.LocalizedStrings
import app.model3.Passenger
import app.model3.PassengerCount
import app.passenger.formatPassengerCounts
import com.renbefen.pegasus.R

data class FlightUpdateSummaryItemPassengerModel(
    val passengerCountTitle: String,
    val passengerNameTitle: String,
    val successSummary: Boolean
) : FlightUpdateSummaryItemModel() {

    companion object {

        @Suppress(
            "unused" /* Suppression reason: Required for Parcelable */
        )
        @JvmField
        val CREATOR: Parcelable.Creator<FlightUpdateSummaryItemPassengerModel> = PassengerModelCreator()

        fun fromPassengers(
            passengerCount: PassengerCount,
            passengers: ArrayList<Passenger>,
            successSummary: Boolean
        ): FlightUpdateSummaryItemPassengerModel {
            val passengerCountTitle =
                passengerCount.formatPassengerCounts()
            // The infant label is looked up once and reused for every passenger in the join below.
            val infantTitle =
                LocalizedStrings.getString(
                    R.string.general_infantPassenger_message
                )
            // Example: an adult "A B" and an infant "C D" give "A B, C D" followed by a space and
            // the infant label; an empty list gives an empty string.
            val passengerNameTitle =
                passengers.joinToString(
                    separator = ", ",
                    transform = {
                        formatInfantName(
                            infantTitle,
                            it
                        )
                    }
                )

            return FlightUpdateSummaryItemPassengerModel(
                passengerCountTitle,
                passengerNameTitle,
                successSummary
            )
        }

        private fun formatInfantName(
            infant: String,
            passenger: Passenger
        ): CharSequence {
            val passengerName =
                if (passenger.isInfant()) {
                    "${passenger.fullName} $infant"
                } else {
                    passenger.fullName
                }

            return passengerName
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The order is the count title, the name title, then the flag as 1 or 0; PassengerModelCreator
     * must read the fields in exactly this order.
     */
    override fun writeToParcel(
        dest: Parcel,
        flags: Int
    ) {
        dest.writeString(passengerCountTitle)
        dest.writeString(passengerNameTitle)
        dest.writeInt(if (successSummary) 1 else 0)
    }

    class PassengerModelCreator :
        Parcelable.Creator<FlightUpdateSummaryItemPassengerModel> {

        override fun createFromParcel(
            parcel: Parcel
        ): FlightUpdateSummaryItemPassengerModel {
            // Both strings are asserted non-null, so a parcel missing either one throws
            // NullPointerException; any non-zero int restores successSummary as true.
            return FlightUpdateSummaryItemPassengerModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(
            size: Int
        ): Array<FlightUpdateSummaryItemPassengerModel?> {
            return arrayOfNulls(size)
        }
    }
}
