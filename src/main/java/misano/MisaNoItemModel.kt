/*
 * Describes one indicator item and writes it into a Parcel as five ints in a fixed order: index,
 * departure, state, completed, enabled. createFromParcel reads them back in that same order, so
 * both sides must change together.
 */
package misano

import android.os.Parcel
import android.os.Parcelable
import app.callback.IndicatorItemModel

data class MisaNoItemModel(
    override val index: Int = 0,
    override val departure: Boolean,
    var state: Int,
    var completed: Boolean = false,
    var enabled: Boolean = true
) : Parcelable, IndicatorItemModel {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(index)
        // Booleans travel as 1 or 0 and come back as true for any nonzero int.
        parcel.writeInt(if (departure) 1 else 0)
        parcel.writeInt(state)
        parcel.writeInt(if (completed) 1 else 0)
        parcel.writeInt(if (enabled) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<MisaNoItemModel> {
        override fun createFromParcel(parcel: Parcel): MisaNoItemModel {
            return MisaNoItemModel(
                index = parcel.readInt(),
                departure = parcel.readInt() != 0,
                state = parcel.readInt(),
                completed = parcel.readInt() != 0,
                enabled = parcel.readInt() != 0
            )
        }

        override fun newArray(size: Int): Array<MisaNoItemModel?> {
            return arrayOfNulls(size)
        }
    }
}
