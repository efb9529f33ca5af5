/*
 * Keeps the CheckinPassengerInfoView state holder together with a scanFlow number. It is
 * Parcelable by writing that one int, which ScanFlowCreator reads back into a new presenter. Only
 * scanFlow is written and restored.
 */
package checkin.passenger

import android.os.Parcel
import android.os.Parcelable
import viewbase.ViewStateHolder

class VisaScanFlowPresenter(var scanFlow: Int = 0) : ViewStateHolder<CheckinPassengerInfoView>(), Parcelable {

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(scanFlow)
    }

    override fun describeContents(): Int {
        return 0
    }

    class ScanFlowCreator : Parcelable.Creator<VisaScanFlowPresenter> {
        override fun createFromParcel(parcel: Parcel): VisaScanFlowPresenter {
            return VisaScanFlowPresenter(parcel.readInt())
        }

        override fun newArray(size: Int): Array<VisaScanFlowPresenter?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VisaScanFlowPresenter> = ScanFlowCreator()
    }
}
