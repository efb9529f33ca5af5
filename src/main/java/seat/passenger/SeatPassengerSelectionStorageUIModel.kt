/*
 * Stores one passenger's seat choice for one segment and leg, along with any seat already assigned
 * and whether it was bought before. Derived properties compare the chosen seat with the assigned
 * one to decide whether the new seat still needs action. writeToParcel and the creator share one
 * fixed field order.
 */
package seat.passenger

import android.os.Parcel
import android.os.Parcelable
import app.model3.SeatFare

data class SeatPassengerSelectionStorageUIModel(
    val legIndex: Int,
    val selected: Boolean,
    val passengerId: String,
    val segmentId: String,
    var selectedSeatName: String? = null,
    var selectedSeatFare: SeatFare? = null,
    var assignedSeatCode: String? = null,
    var purchasedBefore: Boolean = false,
) : Parcelable {

    /**
     * For example, no assigned code with 3B selected and purchasedBefore false gives true. The
     * same case with purchasedBefore true gives false, and so does selecting the seat that is
     * already assigned.
     */
    val isSeatActionRequired: Boolean
        get() = (isSeatUnassigned || isSeatChanged) && !purchasedBefore

    // True when an already assigned seat is replaced by a different selection
    val isSeatChanged: Boolean
        get() = assignedSeatCode?.let { it != selectedSeatName } ?: false && selectedSeatName != null

    /**
     * With no seat selected this is false, whatever the assigned code is.
     */
    val isSeatUnassigned: Boolean
        get() = assignedSeatCode == null && selectedSeatName != null

    val selectedSeatFareName: String?
        get() = selectedSeatFare?.fareId

    /**
     * Gives text such as 3B followed by a dash and the seat type label; the string template writes
     * a null name or label as the word null.
     */
    val selectedSeatLabel: String
        get() = "$selectedSeatName - ${selectedSeatFare?.seatTypeName?.label}"

    /**
     * The order here must match PassengerSelectionStorageUiModelCreator field for field, because
     * the parcel carries values without names.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(legIndex)
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(passengerId)
        dest.writeString(segmentId)
        dest.writeString(selectedSeatName)
        dest.writeParcelable(selectedSeatFare, flags)
        dest.writeString(assignedSeatCode)
        dest.writeInt(if (purchasedBefore) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    class PassengerSelectionStorageUiModelCreator : Parcelable.Creator<SeatPassengerSelectionStorageUIModel> {
        override fun createFromParcel(parcel: Parcel): SeatPassengerSelectionStorageUIModel {
            val legIndex = parcel.readInt()
            val selected = parcel.readInt() != 0
            // passengerId and segmentId are asserted non-null because their properties are
            // non-null and always written.
            val passengerId = parcel.readString()!!
            val segmentId = parcel.readString()!!
            val selectedSeatName = parcel.readString()

            @Suppress("DEPRECATION")
            val selectedSeatFare = parcel.readParcelable<SeatFare>(
                SeatPassengerSelectionStorageUIModel::class.java.classLoader
            )

            val assignedSeatCode = parcel.readString()
            val purchasedBefore = parcel.readInt() != 0

            return SeatPassengerSelectionStorageUIModel(
                legIndex = legIndex,
                selected = selected,
                passengerId = passengerId,
                segmentId = segmentId,
                selectedSeatName = selectedSeatName,
                selectedSeatFare = selectedSeatFare,
                assignedSeatCode = assignedSeatCode,
                purchasedBefore = purchasedBefore
            )
        }

        override fun newArray(size: Int): Array<SeatPassengerSelectionStorageUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        /**
         * SeatPassengerSelectionStorage uses this creator directly to read each item of its list.
         */
        @JvmField
        val CREATOR: Parcelable.Creator<SeatPassengerSelectionStorageUIModel> = PassengerSelectionStorageUiModelCreator()
    }
}
