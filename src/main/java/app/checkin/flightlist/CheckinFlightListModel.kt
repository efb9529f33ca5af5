/*
 * Holds a navigation-flow number together with open and closed check-in flight lists, built from a
 * CheckinSearchResponse and passed between Android components as a Parcelable. The two companion
 * factories each pick a subset of the response's open and closed flights, wrap each CheckinFlight
 * in a PgsFlight, and tag the result with flow 6 or 7. writeToParcel and
 * ParcelCreator.createFromParcel share one layout: the flow, then each list as a count followed by
 * that many parcelable flights. A change to either side must be made to the other in the same
 * order.
 */
package app.checkin.flightlist

import android.os.Parcel
import android.os.Parcelable
import api.dto.CheckinFlight
import api.dto.CheckinSearchResponse
import app.model3.PgsFlight
import app.util4.BooleanUtils

data class CheckinFlightListModel(
    val navigationFlow: Int,
    val checkinOpenFlights: ArrayList<PgsFlight>,
    val checkinClosedFlights: ArrayList<PgsFlight>
) : Parcelable {

    /**
     * Returns 0 because nothing written to the parcel is a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(navigationFlow)
        // The size goes before the items so the reader knows how many flights belong to the open
        // list before the closed list's count starts.
        dest.writeInt(checkinOpenFlights.size)
        for (flight in checkinOpenFlights) {
            dest.writeParcelable(flight, flags)
        }
        dest.writeInt(checkinClosedFlights.size)
        for (flight in checkinClosedFlights) {
            dest.writeParcelable(flight, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR = ParcelCreator()

        fun fromUnavailableFlights(checkinSearchResponse: CheckinSearchResponse): CheckinFlightListModel {
            val unavailableOpenFlights = ArrayList<CheckinFlight>()
            for (flight in checkinSearchResponse.checkinOpenFlightList) {
                // The condition reduces to skipping a flight when its button is not enabled and
                // its check-in is not completed, so either flag being true keeps it; for example
                // enable=false with completed=true is kept, while both null is skipped.
                if (!BooleanUtils.isTrue(flight.checkinButtonEnable) &&
                    (BooleanUtils.isTrue(flight.checkinButtonEnable) || !BooleanUtils.isTrue(flight.checkinCompletedFlight))
                ) {
                    continue
                }
                unavailableOpenFlights.add(flight)
            }

            val checkinOpenFlights = unavailableOpenFlights.map { PgsFlight(it) } as ArrayList<PgsFlight>

            val unavailableClosedFlights = ArrayList<CheckinFlight>()
            for (flight in checkinSearchResponse.checkinClosedFlightList) {
                // A closed flight is kept when its button flag is false or null.
                if (!BooleanUtils.isTrue(flight.checkinButtonEnable)) {
                    unavailableClosedFlights.add(flight)
                }
            }

            val checkinClosedFlights = unavailableClosedFlights.map { PgsFlight(it) } as ArrayList<PgsFlight>

            return CheckinFlightListModel(
                6,
                checkinOpenFlights,
                checkinClosedFlights
            )
        }

        fun fromAvailableFlights(checkinSearchResponse: CheckinSearchResponse): CheckinFlightListModel {
            // Only flights whose barcode button flag is true are kept; a null flag drops the
            // flight.
            val availableOpenFlights = checkinSearchResponse.checkinOpenFlightList.filter { flight ->
                BooleanUtils.isTrue(flight.barcodeButtonEnable)
            } as ArrayList<CheckinFlight>
            val checkinOpenFlights = availableOpenFlights.map { PgsFlight(it) } as ArrayList<PgsFlight>

            val availableClosedFlights = checkinSearchResponse.checkinClosedFlightList.filter { flight ->
                BooleanUtils.isTrue(flight.barcodeButtonEnable)
            } as ArrayList<CheckinFlight>
            val checkinClosedFlights = availableClosedFlights.map { PgsFlight(it) } as ArrayList<PgsFlight>

            return CheckinFlightListModel(
                7,
                checkinOpenFlights,
                checkinClosedFlights
            )
        }
    }

    class ParcelCreator : Parcelable.Creator<CheckinFlightListModel> {
        @Suppress("UNCHECKED_CAST")
        override fun createFromParcel(parcel: Parcel): CheckinFlightListModel {
            val navigationFlow = parcel.readInt()

            val checkinOpenFlightCount = parcel.readInt()
            // Capacity is preset from the written count, and the loop reads exactly that many
            // entries, each with this class's class loader.
            val checkinOpenFlights = ArrayList<PgsFlight?>(checkinOpenFlightCount)
            for (i in 0 until checkinOpenFlightCount) {
                checkinOpenFlights.add(
                    parcel.readParcelable(CheckinFlightListModel::class.java.classLoader)
                )
            }

            val checkinClosedFlightCount = parcel.readInt()
            val checkinClosedFlights = ArrayList<PgsFlight?>(checkinClosedFlightCount)
            for (i in 0 until checkinClosedFlightCount) {
                checkinClosedFlights.add(
                    parcel.readParcelable(CheckinFlightListModel::class.java.classLoader)
                )
            }

            // Entries were read as nullable and are cast to the non-null list type; the suppressed
            // unchecked-cast warning covers these two casts.
            return CheckinFlightListModel(
                navigationFlow,
                checkinOpenFlights as ArrayList<PgsFlight>,
                checkinClosedFlights as ArrayList<PgsFlight>
            )
        }

        /**
         * Returns an array of i nulls, as Parcelable.Creator requires for typed arrays.
         */
        override fun newArray(i: Int): Array<CheckinFlightListModel?> {
            return arrayOfNulls(i)
        }
    }
}
