/*
 * Carries a chosen flight, its info text, the picked bundle and a clickable flag as a Parcelable
 * availability item, writing and reading its parts in one fixed order.
 */
package availability3

import android.os.Parcel
import android.os.Parcelable
import app.booking.availability.AvailabilityBundleUIModel

/**
 * bundle and clickable are mutable, so changing them after the model is stored in a hash-based
 * collection changes its equals and hashCode.
 */
data class SelectedFlightUiModel(
    val info: String,
    val flight: AvailabilityFlightUIModel,
    var bundle: AvailabilityBundleUIModel,
    var clickable: Boolean = true,
) : Parcelable, AvailabilityItem {
    companion object CREATOR : Parcelable.Creator<SelectedFlightUiModel> {
        override fun createFromParcel(parcel: Parcel): SelectedFlightUiModel {
            // Reads in the order writeToParcel writes: info, flight, bundle, then clickable as 0
            // or 1; a null info string throws NullPointerException.
            return SelectedFlightUiModel(
                parcel.readString()!!,
                AvailabilityFlightUIModel.CREATOR.createFromParcel(parcel),
                AvailabilityBundleUIModel.CREATOR.createFromParcel(parcel),
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<SelectedFlightUiModel?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            writeString(info)
            flight.writeToParcel(this, flags)
            bundle.writeToParcel(this, flags)
            writeInt(if (clickable) 1 else 0)
        }
    }

    override fun toString(): String =
        "AvailabilitySelectedFlightUIModel(info=$info, flight=$flight, bundle=$bundle, clickable=$clickable)"
}
