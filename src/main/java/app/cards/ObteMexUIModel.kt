/*
 * Parcelable model for a text block with a string resource, a bold part and an expand state,
 * written to the parcel in constructor order.
 */
package app.cards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import kotlin.jvm.JvmField

/**
 * expanded defaults to the opposite of expandable, so a non-expandable block counts as expanded
 * and an expandable one starts collapsed; writing or reading passes explicit values, so this
 * default does not change a parcelled model.
 */
data class ObteMexUIModel(
    @StringRes val mainText: Int,
    val boldTextPart: String,
    val expandable: Boolean = false,
    val expanded: Boolean = !expandable
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(mainText)
        parcel.writeString(boldTextPart)
        // The booleans are stored as ints 1 or 0, and the reads turn any non-zero value back into
        // true.
        parcel.writeInt(if (expandable) 1 else 0)
        parcel.writeInt(if (expanded) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ObteMexUIModel> = ObteMexUIModelCreator()
    }

    class ObteMexUIModelCreator : Parcelable.Creator<ObteMexUIModel> {
        override fun createFromParcel(parcel: Parcel): ObteMexUIModel {
            return ObteMexUIModel(
                parcel.readInt(),
                parcel.readString()!!,
                parcel.readInt() != 0,
                parcel.readInt() != 0)
        }

        override fun newArray(size: Int): Array<ObteMexUIModel?> {
            return arrayOfNulls(size)
        }
    }
}

/** The same model under the name its views use. */
typealias ObteMexUiModel = ObteMexUIModel
