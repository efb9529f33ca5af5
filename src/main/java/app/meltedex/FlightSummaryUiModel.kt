/*
 * Holds one flight's date and number as a row model for MelteDexRefundAdapter and lets it travel
 * in a Parcel. Equality and hashing use both strings. writeToParcel and the creator must read and
 * write the fields in the same order: date, then number.
 */
package app.meltedex

import android.os.Parcel
import android.os.Parcelable

/**
 * The argument 3 matches the view type MelteDexRefundAdapter returns for this class, so the two
 * must stay in step.
 */
class FlightSummaryUiModel(val flightDate: String, val flightNo: String) : BaseUiModel(3), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightSummaryUiModel) return false

        if (flightDate != other.flightDate) return false
        if (flightNo != other.flightNo) return false

        return true
    }

    override fun hashCode(): Int {
        // Combines both hashes with the usual 31 multiplier. For example, flightDate "a" (97) and
        // flightNo "b" (98) give 31 * 97 + 98 = 3105.
        var result = flightDate.hashCode()
        result = 31 * result + flightNo.hashCode()
        return result
    }

    override fun toString(): String {
        return "MelteDexRefundFlightSummaryUIModel(flightDate=$flightDate, flightNo=$flightNo)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flightDate)
        dest.writeString(flightNo)
    }

    class FlightSummaryUiModelCreator : Parcelable.Creator<FlightSummaryUiModel> {
        override fun createFromParcel(parcel: Parcel): FlightSummaryUiModel {
            // Reads date then number, matching the write order; a null string in the parcel makes
            // !! throw.
            return FlightSummaryUiModel(
                    parcel.readString()!!, parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FlightSummaryUiModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightSummaryUiModel> = FlightSummaryUiModelCreator()
    }
}
