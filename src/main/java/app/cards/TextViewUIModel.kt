/*
 * Parcelable description of a text view's text, appearance, compound drawable, drawable position
 * and size, and tints. writeToParcel and createFromParcel must keep the same field order. The text
 * string comes first, then three nullable ints, each written as a 0/1 flag followed by the value
 * when present, then four plain ints that default to -1.
 */
package app.cards

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.StyleRes

data class TextViewUIModel(
        val text : String? = "",
        @StyleRes val textAppearanceResId : Int? = null,
        @DrawableRes val drawableResId : Int? = null,
        val drawablePosition : Int? = null,
        @DimenRes val drawableSizeDimenId : Int = -1,
        @ColorRes val tintId : Int = -1,
        val innerTintId : Int = -1,
        val outerTintId : Int = -1
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeString(text)
        if (textAppearanceResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(textAppearanceResId)
        }

        // Example: a drawableResId R with null appearance and null position writes 0, then 1 and
        // R, then 0, before the four plain ints.
        if (drawableResId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(drawableResId)
        }

        if (drawablePosition == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(drawablePosition)
        }

        dest.writeInt(drawableSizeDimenId)
        dest.writeInt(tintId)
        dest.writeInt(innerTintId)
        dest.writeInt(outerTintId)
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TextViewUIModel> = object : Parcelable.Creator<TextViewUIModel> {
            override fun createFromParcel(parcel : Parcel) : TextViewUIModel = TextViewUIModel(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
            )

            override fun newArray(size : Int) : Array<TextViewUIModel?> = arrayOfNulls(size)
        }
    }
}
