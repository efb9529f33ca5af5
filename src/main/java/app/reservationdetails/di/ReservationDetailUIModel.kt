/*
 * Carries the reservation-detail navigation state and two flags through an Android Parcel. With no
 * arguments it is the cancelled state with both flags false. writeToParcel stores the enum by name
 * and each Boolean as 1 or 0, and CREATOR reads them back in that same order.
 */
package app.reservationdetails.di

import android.os.Parcel
import android.os.Parcelable

data class ReservationDetailUIModel(val navigationFlow: ReservationDetailState = ReservationDetailState.CANCELLED,
                                    val addFlightVisible: Boolean = false,
                                    val isRestricted: Boolean = false): Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(navigationFlow.name)
        dest.writeInt(if (addFlightVisible) 1 else 0)
        dest.writeInt(if (isRestricted) 1 else 0)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<ReservationDetailUIModel> = object : Parcelable.Creator<ReservationDetailUIModel> {
            // Reads must mirror the write order: name, then addFlightVisible, then isRestricted.
            // Any nonzero int becomes true, and a name that is not a ReservationDetailState
            // constant makes valueOf throw.
            override fun createFromParcel(parcel: Parcel): ReservationDetailUIModel {
                return ReservationDetailUIModel(
                        ReservationDetailState.valueOf(parcel.readString()),
                        parcel.readInt() != 0,
                        parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<ReservationDetailUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }

}
