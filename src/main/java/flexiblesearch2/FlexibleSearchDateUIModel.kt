/*
 * Holds one month's entry for the month picker: its date, whether it is selected, its fare,
 * whether it can be picked, and a fetch state string. updateWithFare fills in the fare and state
 * from a monthly result. The model is Parcelable, and its fields are written and read one by one
 * in a single fixed order.
 */
package flexiblesearch2

import android.os.Parcel
import android.os.Parcelable
import app.calendar3.MonthlyCheapestModel
import app.model3.FareAmount
import app.util4.isBeforeCurrentMonth
import java.time.LocalDate

data class FlexibleSearchDateUIModel(
    var month: LocalDate,
    var selected: Boolean = false,
    var vellaLix: FareAmount? = null,
    var isMonthSelectable: Boolean = !month.isBeforeCurrentMonth(),
    var state: String = "notFetched",
) : Parcelable {

    /**
     * Fields are read in the exact order writeToParcel writes them. The state string must not be
     * null, or the !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readSerializable() as LocalDate,
        parcel.readInt() != 0,
        parcel.readParcelable(FlexibleSearchDateUIModel::class.java.classLoader),
        parcel.readInt() != 0,
        parcel.readString()!!
    ) {
    }

    fun updateWithFare(model: MonthlyCheapestModel) {
        this.vellaLix = model.monthlyVellaLix
        // A month marked not selectable always gets "fetchedPastDate", even when the result
        // carries no unavailability code. Otherwise a null code means "fetched".
        this.state = when {
            !isMonthSelectable -> "fetchedPastDate"
            model.flightUnavailabilityCode == null -> "fetched"
            else -> "fetchedNoFlight"
        }
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeSerializable(month)
        parcel.writeInt(if (selected) 1 else 0)
        parcel.writeParcelable(vellaLix, flags)
        parcel.writeInt(if (isMonthSelectable) 1 else 0)
        parcel.writeString(state)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<FlexibleSearchDateUIModel> {
        override fun createFromParcel(parcel: Parcel): FlexibleSearchDateUIModel {
            return FlexibleSearchDateUIModel(parcel)
        }

        override fun newArray(size: Int): Array<FlexibleSearchDateUIModel?> {
            return arrayOfNulls(size)
        }
    }

}
