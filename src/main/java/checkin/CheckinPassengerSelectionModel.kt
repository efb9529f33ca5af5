/*
 * Builds and parcels the check-in passenger selection state for one flight. fromCheckinFlight
 * turns a PgsFlight into a flight item plus one selection item per passenger, pre-selecting
 * everyone when oneClickCheckin is set. writeToParcel and ParcelCreator must keep the same order:
 * the flight model, then the passenger count, then each passenger.
 */
package checkin

import android.os.Parcel
import android.os.Parcelable
import app.flight.search.SearchFlightItemModel
import app.model3.PgsFlight
import app.util4.isTrue
import kotlinx.parcelize.parcelableCreator

data class CheckinPassengerSelectionModel(
    val flightItemModel: SearchFlightItemModel,
    val passengerModelList: List<PassengerSelectionItemModel>
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        flightItemModel.writeToParcel(dest, flags)
        // The size is written before the items so that createFromParcel knows how many passenger
        // entries to read back.
        dest.writeInt(passengerModelList.size)
        for (m in passengerModelList) {
            m.writeToParcel(dest, flags)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<CheckinPassengerSelectionModel?> = ParcelCreator()

        fun fromCheckinFlight(checkinFlight: PgsFlight, oneClickCheckin: Boolean = false): CheckinPassengerSelectionModel {
            val flightItemModel = SearchFlightItemModel(checkinFlight, "", false, false)

            // create passenger models
            val passengerModelList = (checkinFlight.checkInInfo?.checkinPassengerList ?: emptyList()).map { p ->
                PassengerSelectionItemModel(
                    passenger = p,
                    selected = oneClickCheckin,
                    infantSelected = oneClickCheckin && p.isInfant(),
                    singleInfantSelected = oneClickCheckin && p.isInfant(),
                )
            }

            // don't include auto checkin or already completed
            val nonCompletedPassengerList =
                passengerModelList.filter { x ->
                    !(x.passenger.checkinData?.autoCheckin.isTrue() || x.passenger.checkinData?.checkinCompleted.isTrue())
                }
            // The filtered list holds the same item objects as passengerModelList, so flags set
            // here also show in the returned list, which still contains auto and completed
            // passengers. For example, with three passengers of whom two are completed, only the
            // third gets singleSelected.
            if (nonCompletedPassengerList.size == 1) {
                // special case for single pax, auto-select
                val onlyPassenger = nonCompletedPassengerList.firstOrNull()
                if (onlyPassenger != null) {
                    onlyPassenger.singleSelected = true
                    // This is true only when the lone remaining passenger is an infant.
                    onlyPassenger.singleInfantSelected = onlyPassenger.passenger.isInfant()
                }
            }

            return CheckinPassengerSelectionModel(flightItemModel, passengerModelList)
        }
    }

    class ParcelCreator : Parcelable.Creator<CheckinPassengerSelectionModel?> {

        override fun createFromParcel(parcel: Parcel): CheckinPassengerSelectionModel {
            // The flight model is read first, matching the order in writeToParcel.
            val model = SearchFlightItemModel.CREATOR.createFromParcel(parcel)
            val count = parcel.readInt()
            val list = ArrayList<PassengerSelectionItemModel>(count)
            for (i in 0 until count) {
                // parcelableCreator returns the Parcelize-generated creator for
                // PassengerSelectionItemModel.
                list.add(parcelableCreator<PassengerSelectionItemModel>().createFromParcel(parcel))
            }
            return CheckinPassengerSelectionModel(model, list)
        }

        override fun newArray(size: Int): Array<CheckinPassengerSelectionModel?> {
            return arrayOfNulls(size)
        }
    }

}
