/*
 * Describes a seat-selection block for MelteDexRefundAdapter: passengers, an optional callback for
 * selection changes, the current flight segment id and a flag. All four are handed on to the row
 * that shows them. Equality and hashing cover all four fields. The creator rebuilds the model from
 * a Parcel in exactly the field order writeToParcel uses.
 */
package app.meltedex

import android.os.Parcel
import android.os.Parcelable
import app.model3.PassengerSsr
import java.io.Serializable

/**
 * The argument 6 matches the view type MelteDexRefundAdapter returns for this class.
 */
class SeatSelectionUiModel(
        val passengerList: List<PassengerSsr>,
        val onPassengerStateChanged: ((id: String, isSelected: Boolean) -> Unit)? = null,
        val currentFlightSegmentId: String,
        val showNewSelections: Boolean = false

) : BaseUiModel(6), Parcelable {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SeatSelectionUiModel) return false

        if (passengerList != other.passengerList) return false
        // The callback is compared with its own equals, which for a plain lambda is identity. Two
        // models built with separate but alike lambdas therefore compare unequal.
        if (onPassengerStateChanged != other.onPassengerStateChanged) return false
        if (currentFlightSegmentId != other.currentFlightSegmentId) return false
        if (showNewSelections != other.showNewSelections) return false

        return true
    }

    override fun hashCode(): Int {
        var result = passengerList.hashCode()
        result = 31 * result + (onPassengerStateChanged?.hashCode() ?: 0)
        result = 31 * result + currentFlightSegmentId.hashCode()
        result = 31 * result + showNewSelections.hashCode()
        return result
    }

    override fun toString(): String {
        return "MelteDexRefundSeatSelectionComponentUIModel(passengerList=$passengerList, onPassengerStateChanged=$onPassengerStateChanged, currentFlightSegmentId=$currentFlightSegmentId, showNewSelections=$showNewSelections)"
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so the creator knows how many parcelables to read; for example,
        // two passengers give 2 followed by two entries.
        dest.writeInt(passengerList.size)
        passengerList.forEach { dest.writeParcelable(it, flags) }
        // When set, the callback must be Serializable or this cast throws ClassCastException; a
        // null callback is written as a null serializable.
        dest.writeSerializable(onPassengerStateChanged as Serializable?)
        dest.writeString(currentFlightSegmentId)
        // Stored as 1 or 0; the creator reads any nonzero int as true.
        dest.writeInt(if (showNewSelections) 1 else 0)
    }

    class SeatSelectionUiModelCreator : Parcelable.Creator<SeatSelectionUiModel> {
        override fun createFromParcel(parcel: Parcel): SeatSelectionUiModel {
            val passengerSsrSize = parcel.readInt()
            val passengerSsrList = ArrayList<PassengerSsr>(passengerSsrSize).also {
                for (index in 0 until passengerSsrSize) {
                    // This class's class loader is used to find the PassengerSsr type; a null
                    // entry makes !! throw.
                    it.add(parcel.readParcelable(SeatSelectionUiModel::class.java.classLoader)!!)
                }
            }

            @Suppress("UNCHECKED_CAST")
            val seatSelect = parcel.readSerializable() as ((id: String, isSelected: Boolean) -> Unit)?
            val flightSegmentId = parcel.readString()
            val showNewSelection = parcel.readInt() != 0
            return SeatSelectionUiModel(
                    passengerList = passengerSsrList,
                    onPassengerStateChanged = seatSelect,
                    currentFlightSegmentId = flightSegmentId!!,
                    showNewSelections = showNewSelection
            )
        }

        override fun newArray(size: Int): Array<SeatSelectionUiModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<SeatSelectionUiModel> = SeatSelectionUiModelCreator()
    }
}
