/*
 * Holds a loading dialog's cancelable flag and message string resource id, parceled as two ints in
 * a fixed order.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import com.renbefen.pegasus.R

data class LoadingDialogUIModel(
    val isCancelable: Boolean = false,
    var message: Int = R.string.general_generalLoading_label
) : Parcelable {
    class LoadingDialogUIModelCreator : Parcelable.Creator<LoadingDialogUIModel> {
        override fun createFromParcel(source: Parcel): LoadingDialogUIModel {
            // Reads the flag int first and the message second, the order writeToParcel uses; any
            // nonzero flag means cancelable.
            return LoadingDialogUIModel(source.readInt() != 0, source.readInt())
        }

        override fun newArray(size: Int): Array<LoadingDialogUIModel?> {
            return arrayOfNulls(size)
        }

    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(if (isCancelable) 1 else 0)
        dest.writeInt(message)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LoadingDialogUIModel> = LoadingDialogUIModelCreator()
    }
}
