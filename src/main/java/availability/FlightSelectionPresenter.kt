/*
 * Keeps no state of its own: when a view detaches it is handed the store's current flights as its
 * date list. Parceling writes only a marker int, so every restored presenter is a fresh instance.
 */
package availability

import android.os.Parcel
import android.os.Parcelable
import app.flights.DailyFlightStore
import viewbase.ViewStateHolder

class FlightSelectionPresenter : ViewStateHolder<FlightSelectionView>(), Parcelable {
    override fun onViewDetached(view: FlightSelectionView, retained: Boolean) {
        view.updateDates(DailyFlightStore.currentFlights)
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // This marker is the only thing written, and createFromParcel must read exactly one int to
        // stay in step with it.
        dest.writeInt(1)
    }

    class FlightSelectionPresenterCreator : Parcelable.Creator<FlightSelectionPresenter> {
        override fun createFromParcel(parcel: Parcel): FlightSelectionPresenter {
            // The value read is discarded, because there is nothing to restore.
            parcel.readInt()
            return FlightSelectionPresenter()
        }

        override fun newArray(size: Int): Array<FlightSelectionPresenter?> = arrayOfNulls(size)
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<FlightSelectionPresenter> = FlightSelectionPresenterCreator()
    }
}
