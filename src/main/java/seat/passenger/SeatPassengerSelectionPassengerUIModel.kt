/*
 * Holds one passenger's seat-selection state for a list row and lets it travel between Android
 * components as a Parcelable. Callers such as the adapter change its var fields (selected,
 * selectedSeatName, selectedSeatFare, state) in place. The secondary constructor builds an
 * unselected row with no seat from a Passenger. writeToParcel and PassengerUiModelCreator share
 * one fixed field order, so a model comes back unchanged after a trip through a Parcel.
 */
package seat.passenger

import android.os.Parcel
import android.os.Parcelable
import app.model3.Passenger
import app.model3.PassengerGender
import app.model3.SeatFare
import app.util4.orFalse

data class SeatPassengerSelectionPassengerUIModel(
    var selected: Boolean = false,
    val passengerId: String,
    val passengerName: String,
    val passengerSurname: String,
    var selectedSeatName: String?,
    val passengerGender: PassengerGender,
    var fareId: String?,
    var selectedSeatFare: SeatFare?,
    var hasInfant: Boolean = false,
    val navigationFlow: Int = 0,
    var purchasedBefore: Boolean = false,
    var assignedSeatCode: String? = null,
    var seatPurchaseStatus: Int = 0,
    val fareInformation: String?,
    var state: Int = 0,
    var checkinCompleted: Boolean = false,
) : Parcelable {

    // True when an already assigned seat is replaced by a different selection
    val isSeatChanged: Boolean
        get() = assignedSeatCode?.let { it != selectedSeatName } ?: false && selectedSeatName != null

    /**
     * Pairs with isSeatChanged. With no assigned code and 12A selected, this one is true; with 12A
     * assigned and 14C selected, only isSeatChanged is true; with no selection, both are false.
     */
    val isSeatUnassigned: Boolean
        get() = assignedSeatCode == null && selectedSeatName != null

    val fullName: String
        get() = "$passengerName $passengerSurname"

    val selectedSeatFareName: String?
        get() = selectedSeatFare?.fareId

    /** Marks the row as holding a seat (1) or not (0), as the presenters do when a model is cleared. */
    fun updateSelectionState() {
        state = if (selectedSeatName == null) 0 else 1
    }

    /**
     * Builds a row with no seat or fare chosen, and a null name or surname becomes an empty
     * string. hasInfant is true only when the passenger has an infant attached. assignedSeatCode
     * and state keep their defaults of null and 0.
     */
    constructor(passenger: Passenger, navigationFlow: Int = 0, fareInformation: String? = null) : this(
        selected = false,
        passengerId = passenger.passengerId,
        passengerName = passenger.name.orEmpty(),
        passengerSurname = passenger.surname.orEmpty(),
        selectedSeatName = null,
        passengerGender = passenger.gender,
        fareId = null,
        selectedSeatFare = null,
        hasInfant = passenger.infantPassenger != null,
        navigationFlow = navigationFlow,
        purchasedBefore = false,
        seatPurchaseStatus = 0,
        fareInformation = fareInformation,
        checkinCompleted = passenger.checkinData?.checkinCompleted.orFalse()
    )

    /**
     * Writes fields in a fixed order, with booleans as 1 or 0. createFromParcel reads them back in
     * the same order, so any field added, removed or moved here needs the same change there.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (selected) 1 else 0)
        dest.writeString(passengerId)
        dest.writeString(passengerName)
        dest.writeString(passengerSurname)
        dest.writeString(selectedSeatName)
        dest.writeParcelable(passengerGender, flags)
        dest.writeString(fareId)
        dest.writeParcelable(selectedSeatFare, flags)
        dest.writeInt(if (hasInfant) 1 else 0)
        dest.writeInt(navigationFlow)
        dest.writeInt(if (purchasedBefore) 1 else 0)
        dest.writeString(assignedSeatCode)
        dest.writeInt(seatPurchaseStatus)
        dest.writeString(fareInformation)
        dest.writeInt(state)
        dest.writeInt(if (checkinCompleted) 1 else 0)
    }

    /**
     * Returning 0 means the parcel holds no file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    class PassengerUiModelCreator : Parcelable.Creator<SeatPassengerSelectionPassengerUIModel> {
        override fun createFromParcel(parcel: Parcel): SeatPassengerSelectionPassengerUIModel {
            // Any nonzero int reads as true, which matches the 1 or 0 written for booleans.
            val selected = parcel.readInt() != 0
            // The three identity strings are asserted non-null because writeToParcel writes them
            // from non-null properties; a parcel holding null here would throw.
            val passengerId = parcel.readString()!!
            val passengerName = parcel.readString()!!
            val passengerSurname = parcel.readString()!!
            val selectedSeatName = parcel.readString()

            // This class's class loader is passed so the nested Parcelable can be rebuilt; the
            // form without a class argument is deprecated on newer Android versions.
            @Suppress("DEPRECATION")
            val passengerGender = parcel.readParcelable<PassengerGender>(
                SeatPassengerSelectionPassengerUIModel::class.java.classLoader
            )

            // This value was written from fareId and goes back into fareId below.
            val fareLabel = parcel.readString()

            @Suppress("DEPRECATION")
            val selectedSeatFare = parcel.readParcelable<SeatFare>(
                SeatPassengerSelectionPassengerUIModel::class.java.classLoader
            )
            val hasInfant = parcel.readInt() != 0
            val navigationFlow = parcel.readInt()
            val purchasedBefore = parcel.readInt() != 0
            val assignedSeatCode = parcel.readString()
            val seatPurchaseStatus = parcel.readInt()
            val fareInformation = parcel.readString()
            val state = parcel.readInt()
            val checkinCompleted = parcel.readInt() != 0

            // passengerGender is asserted non-null because the property is non-null; a parcel
            // without it throws here.
            return SeatPassengerSelectionPassengerUIModel(
                selected = selected,
                passengerId = passengerId,
                passengerName = passengerName,
                passengerSurname = passengerSurname,
                selectedSeatName = selectedSeatName,
                passengerGender = passengerGender!!,
                fareId = fareLabel,
                selectedSeatFare = selectedSeatFare,
                hasInfant = hasInfant,
                navigationFlow = navigationFlow,
                purchasedBefore = purchasedBefore,
                assignedSeatCode = assignedSeatCode,
                seatPurchaseStatus = seatPurchaseStatus,
                fareInformation = fareInformation,
                state = state,
                checkinCompleted = checkinCompleted
            )
        }

        override fun newArray(size: Int): Array<SeatPassengerSelectionPassengerUIModel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<SeatPassengerSelectionPassengerUIModel> = PassengerUiModelCreator()
    }
}
