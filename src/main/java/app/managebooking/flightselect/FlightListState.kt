/*
 * Keeps the flight selection list's UI models as saved view state and flattens them into a Parcel
 * as a count followed by each model, which createFromParcel reads back in the same order.
 */
package app.managebooking.flightselect

import android.os.Parcel
import android.os.Parcelable
import managebooking.ui.ManageBookingUIModel
import viewbase.ViewStateHolder

class FlightListState(
        private val uiModelList: ArrayList<ManageBookingUIModel> = arrayListOf()
) : ViewStateHolder<FlightSelectionView>(), Parcelable {

    /**
     * Returns a copy, so callers cannot change the held list except through replaceUiModels.
     */
    fun getUiModelList() = uiModelList.toList()

    /**
     * Clears before adding, so the held list ends up exactly equal to updatedList.
     */
    fun replaceUiModels(updatedList: List<ManageBookingUIModel>) {
        uiModelList.clear()
        uiModelList.addAll(updatedList)
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(uiModelList.size)
        uiModelList.forEach { dest.writeParcelable(it, flags) }
    }

    companion object CREATOR : Parcelable.Creator<FlightListState> {
        override fun createFromParcel(parcel: Parcel): FlightListState {
            val size = parcel.readInt()

            val list = arrayListOf<ManageBookingUIModel>()

            (0 until size).forEach {
                list.add(parcel.readParcelable(FlightListState::class.java.classLoader))
            }

            return FlightListState(list)
        }

        override fun newArray(size: Int): Array<FlightListState?> = arrayOfNulls(size)
    }
}
