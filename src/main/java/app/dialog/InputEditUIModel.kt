/*
 * Configures an input-editing dialog: title, message, button text resource id, the list of input
 * rows, a dialog tag and cancelability. It is parceled field by field, with each row written
 * inline through InputEditItemUIModel's own writer and read back in the same order.
 */
package app.dialog

import android.os.Parcel
import android.os.Parcelable
import com.renbefen.pegasus.R

data class InputEditUIModel(
    val title: String = "",
    val message: String = "",
    val buttonText: Int = R.string.general_update_button,
    val itemModelList: List<InputEditItemUIModel> = emptyList(),
    val tag: String = "TAG_DIALOG_INPUT",
    val cancelableDialog: Boolean = false
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
        dest.writeString(message)
        dest.writeInt(buttonText)
        // Rows are written with no per-item markers, so this count is the only thing telling the
        // reader how many rows to consume before the tag.
        dest.writeInt(itemModelList.size)
        itemModelList.map { it.writeToParcel(dest, flags) }
        dest.writeString(tag)
        dest.writeInt(cancelableDialog.compareTo(false))

    }

    companion object CREATOR : Parcelable.Creator<InputEditUIModel> {
        override fun createFromParcel(parcel: Parcel): InputEditUIModel {
            return InputEditUIModel(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readInt(),
                List(parcel.readInt()) { InputEditItemUIModel.CREATOR.createFromParcel(parcel) },
                parcel.readString()!!,
                parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<InputEditUIModel?> {
            return arrayOfNulls(size)
        }
    }
}
