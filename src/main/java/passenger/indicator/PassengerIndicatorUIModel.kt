/*
 * Holds one passenger slot in an indicator strip: its position, progress state, form type,
 * identity and error flag. It can be sent through a Parcel. State and form type travel as enum
 * names and the flag as an int, and the creator reads the fields back in the same order that
 * writeToParcel writes them.
 */
package passenger.indicator

import android.os.Parcel
import android.os.Parcelable
import app.contact.FormType
import app.callback.IndicatorItemModel

data class PassengerIndicatorUIModel(
    override val index: Int = 0,
    val indexInGroup: Int = 0,
    var state: IndicatorItemState = IndicatorItemState.INITIAL,
    var formType: FormType = FormType.ADULT,
    var passengerId: String = "",
    var passengerName: String = "",
    var passengerSurname: String = "",
    var showError: Boolean = false
) : Parcelable, IndicatorItemModel {

    /**
     * Shows the first name plus the surname's initial. For example, "Jane" and "Doe" give "Jane
     * D.", while an empty surname gives "Jane .".
     */
    fun getDisplayName(): String = "$passengerName ${passengerSurname.take(1)}."

    /**
     * The field order here must match the constructor arguments in createFromParcel exactly.
     * Reordering either side would shift every later value.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        parcel.writeInt(indexInGroup)
        parcel.writeString(state.name)
        parcel.writeString(formType.name)
        parcel.writeString(passengerId)
        parcel.writeString(passengerName)
        parcel.writeString(passengerSurname)
        // The Boolean is stored as 1 or 0, and reading treats any nonzero value as true.
        parcel.writeInt(if (showError) 1 else 0)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<PassengerIndicatorUIModel> = object : Parcelable.Creator<PassengerIndicatorUIModel> {
            override fun createFromParcel(parcel: Parcel): PassengerIndicatorUIModel {
                return PassengerIndicatorUIModel(
                    parcel.readInt(),
                    parcel.readInt(),
                    IndicatorItemState.valueOf(parcel.readString()!!),
                    FormType.valueOf(parcel.readString()!!),
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt() != 0
                )
            }

            override fun newArray(size: Int): Array<PassengerIndicatorUIModel?> {
                return arrayOfNulls(size)
            }
        }
    }
}
