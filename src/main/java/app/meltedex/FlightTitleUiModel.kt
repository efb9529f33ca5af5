/*
 * Wraps one flight title string as a row model for MelteDexRefundAdapter. It compares by value on
 * that string and supports Parcel so it can be saved and restored.
 */
package app.meltedex

import android.os.Parcel
import android.os.Parcelable

/**
 * The argument 2 matches the view type MelteDexRefundAdapter returns for this class.
 */
class FlightTitleUiModel(val flightTitle: String) : BaseUiModel(2), Parcelable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FlightTitleUiModel) return false

        if (flightTitle != other.flightTitle) return false

        return true
    }

    override fun hashCode(): Int {
        // Uses only the title's hash, so any two models that equals accepts always hash alike.
        return flightTitle.hashCode()
    }

    override fun toString(): String {
        return "MelteDexRefundFlightTitleUIModel(flightTitle=$flightTitle)"
    }

    override fun describeContents(): Int {
        return 0
    }


    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(flightTitle)
    }

    class FlightTitleUiModelCreator : Parcelable.Creator<FlightTitleUiModel> {
        override fun createFromParcel(parcel: Parcel): FlightTitleUiModel {
            // Reads the single string written by writeToParcel; a null in the parcel makes !!
            // throw.
            return FlightTitleUiModel(
                    parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<FlightTitleUiModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<FlightTitleUiModel> = FlightTitleUiModelCreator()
    }

}
