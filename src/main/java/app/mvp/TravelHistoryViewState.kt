/*
 * Keeps the selected travel history date range across view changes and process death. The two
 * dates are written to and read from a Parcel in a fixed order. Equality and hashing both depend
 * on the pair of dates.
 */
package app.mvp

import android.os.Parcel
import android.os.Parcelable
import app.date.DateWrapper
import viewbase.ViewStateHolder

class TravelHistoryViewState(
    var startDate: DateWrapper?,
    var endDate: DateWrapper?
) : ViewStateHolder<TravelHistoryView>(), Parcelable {
    
    override fun onViewDetached(view: TravelHistoryView, retained: Boolean) {
        super.onViewDetached(view, retained)
        // The dates are pushed back into the view only when both are set. If either one is null,
        // the view is left unchanged.
        if (startDate != null && endDate != null) {
            view.showDates(startDate!!, endDate!!)
        }
    }

    /**
     * The read order must match writeToParcel, with the start date first and then the end date.
     * Otherwise the two values would swap.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(TravelHistoryViewState::class.java.classLoader),
        parcel.readParcelable(TravelHistoryViewState::class.java.classLoader)
    )

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(startDate, flags)
        dest.writeParcelable(endDate, flags)
    }

    /**
     * Named CREATOR so that the Android Parcelable framework can find it when it rebuilds
     * instances.
     */
    companion object CREATOR : Parcelable.Creator<TravelHistoryViewState> {
        override fun createFromParcel(parcel: Parcel): TravelHistoryViewState {
            return TravelHistoryViewState(parcel)
        }

        override fun newArray(size: Int): Array<TravelHistoryViewState?> {
            return arrayOfNulls(size)
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravelHistoryViewState) return false

        if (startDate != other.startDate) return false
        if (endDate != other.endDate) return false

        return true
    }

    override fun hashCode(): Int {
        // A null date contributes 0, so a state with both dates null hashes to 0.
        var result = startDate?.hashCode() ?: 0
        result = 31 * result + (endDate?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TravelHistoryViewState(startDate=$startDate, endDate=$endDate)"
    }
}
