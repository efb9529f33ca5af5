/*
 * Parcelable settings for an input view: text, label, hint, text appearance, and the digits and
 * maxLength values, both of which default to -1. The hint default is looked up from localized
 * strings when an instance is created.
 */
package app.cards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StyleRes
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

data class InputViewUIModel(
        val text : String = "",
        val label : String = "",
        val hint : String = LocalizedStrings.getString(R.string.general_hintText_label),
        @StyleRes val textAppearanceResId : Int = R.style.PGSTextAppearance_Tagline_RobotoBold_GreyBase,
        val digits : Int = -1,
        val maxLength : Int = -1
) : Parcelable {

    override fun describeContents() = 0

    /**
     * Writes three strings and then three ints, and createFromParcel must read them back in
     * exactly this order.
     */
    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeString(text)
        dest.writeString(label)
        dest.writeString(hint)
        dest.writeInt(textAppearanceResId)
        dest.writeInt(digits)
        dest.writeInt(maxLength)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<InputViewUIModel> = object : Parcelable.Creator<InputViewUIModel> {
            override fun createFromParcel(parcel : Parcel) : InputViewUIModel = InputViewUIModel(
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readString()!!,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )

            override fun newArray(size : Int) : Array<InputViewUIModel?> = arrayOfNulls(size)
        }
    }
}
