/*
 * Wraps a CalneZoState so it can travel in a Parcel or Bundle; only the state is written, as one
 * nested Parcelable.
 */
package app.calnezo

import android.os.Parcel
import android.os.Parcelable
import com.lorberix.mea.pegasus.ui.membership.calnezo.CalneZoState

data class CalneZoUIModel(val state: CalneZoState) : Parcelable {
    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CalneZoUIModel> = CalneZoUiModelCreator()
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(state, flags)
    }

    class CalneZoUiModelCreator : Parcelable.Creator<CalneZoUIModel> {
        /**
         * Reads back the single nested Parcelable written by writeToParcel, resolving its class
         * with this class's loader.
         */
        override fun createFromParcel(parcel: Parcel): CalneZoUIModel {
            return CalneZoUIModel(
                state = parcel.readParcelable<CalneZoState>(CalneZoUIModel::class.java.classLoader)
            )
        }

        override fun newArray(size: Int): Array<CalneZoUIModel?> = arrayOfNulls(size)
    }
}
