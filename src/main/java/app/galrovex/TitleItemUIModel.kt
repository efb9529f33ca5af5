/*
 * Holds a dialog title row: its text, a drawable icon and two optional colour tints for the icon.
 * Equality and hashing use all four fields. The Parcelable code writes each optional tint with a
 * presence flag so that null survives the round trip.
 */
package app.galrovex

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.renbefen.pegasus.R

class TitleItemUIModel(
    val text: String,
    @DrawableRes val icon: Int = R.drawable.ic_warning_24,
    @ColorRes val iconInnerTint: Int? = null,
    @ColorRes val iconOuterTint: Int? = null
) : WarningListItem(0), Parcelable {

    override fun describeContents() = 0

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TitleItemUIModel) return false

        if (text != other.text) return false
        if (icon != other.icon) return false
        if (iconInnerTint != other.iconInnerTint) return false
        if (iconOuterTint != other.iconOuterTint) return false

        return true
    }

    override fun hashCode(): Int {
        var result = text.hashCode()
        result = 31 * result + icon.hashCode()
        // A null tint adds 0 to the hash.
        result = 31 * result + (iconInnerTint?.hashCode() ?: 0)
        result = 31 * result + (iconOuterTint?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "TitleItemUIModel(" +
                "text=$text, " +
                "icon=$icon, " +
                "iconInnerTint=$iconInnerTint, " +
                "iconOuterTint=$iconOuterTint" +
                ")"
    }

    /**
     * Writes text, then icon, then each tint either as flag 1 followed by its value or as flag 0
     * alone. For example, a null inner tint and an outer tint of R.color.success write text, icon,
     * 0, 1, and then the colour id.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(text)
        writeInt(icon)
        iconInnerTint?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
        iconOuterTint?.let {
            writeInt(1)
            writeInt(it)
        } ?: writeInt(0)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<TitleItemUIModel> {
            // Reads in the same order as writeToParcel. For each tint it reads the flag first,
            // gives null when the flag is 0, and otherwise reads the value that follows.
            override fun createFromParcel(parcel: Parcel) = TitleItemUIModel(
                text = parcel.readString()!!,
                icon = parcel.readInt(),
                iconInnerTint = if (parcel.readInt() == 0) null else parcel.readInt(),
                iconOuterTint = if (parcel.readInt() == 0) null else parcel.readInt()
            )

            override fun newArray(size: Int) = arrayOfNulls<TitleItemUIModel>(size)
        }
    }
}
