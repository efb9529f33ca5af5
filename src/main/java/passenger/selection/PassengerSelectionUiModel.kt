/*
 * Wraps a PassengerCount for parcel transfer and answers rule checks about the selection. The
 * parcel constructor reads back the single parcelable that writeToParcel writes, using this
 * class's loader, and throws if that read returns null.
 */
package passenger.selection

import android.os.Parcel
import android.os.Parcelable
import app.model3.PassengerCount

/**
 * UI model for passenger selection.
 */
data class PassengerSelectionUiModel(
    val passengerCount: PassengerCount,
) : Parcelable {

    constructor(parcel: Parcel) : this(
        passengerCount = parcel.readParcelable(PassengerSelectionUiModel::class.java.classLoader)!!,
    )

    fun hasAdults(): Boolean {
        // True when there is at least one adult or no children at all. Zero adults and zero
        // children passes, for example a selection of soldiers only.
        return passengerCount.adultCount > 0 || passengerCount.childCount == 0
    }

    fun hasAdultForEachInfant(): Boolean {
        // Each infant needs its own adult: 2 adults and 3 infants fails, while 3 and 3 passes.
        return passengerCount.adultCount >= passengerCount.infantCount
    }

    fun fitsWithin(maxPassengerCount: Int): Boolean {
        // Infants are left out of the total. For example, 3 adults, 2 children, 1 soldier and 4
        // infants gives 6, which fits a maximum of 6.
        val totalPassengerCount = passengerCount.adultCount + passengerCount.childCount + passengerCount.soldierCount
        return totalPassengerCount <= maxPassengerCount
    }

    fun hasAdultOrSoldier(): Boolean {
        // Unlike hasAdults, soldiers count here alongside adults, and children play no part.
        return passengerCount.adultCount + passengerCount.soldierCount > 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(passengerCount, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun toString(): String {
        return "HomePassengerSelectionUIModel(passengerCount=$passengerCount)"
    }

    companion object CREATOR : Parcelable.Creator<PassengerSelectionUiModel> {
        override fun createFromParcel(parcel: Parcel): PassengerSelectionUiModel {
            return PassengerSelectionUiModel(parcel)
        }

        override fun newArray(size: Int): Array<PassengerSelectionUiModel?> {
            return arrayOfNulls(size)
        }
    }
}
