/*
 * Holds one of three text sources for a text view and binds it, preferring derivedText, then resId
 * looked up in localized strings, then the parametric model's own binding. It is Parcelable:
 * derivedText is written first, then each nullable field behind a 0/1 presence flag.
 */
package app.cards

import android.os.Parcel
import android.os.Parcelable
import animation.setVisible
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import pegasus.parametric.text.ParametricLocalizedTextModel

data class TextUIModel(
        val derivedText : String? = null,
        val resId : Int? = null,
        val localizedTextModel : ParametricLocalizedTextModel? = null
) : Parcelable {

    override fun describeContents() = 0

    // Shows the first available text source; hides the view when none is set.
    fun bindTo(textView : PGSTextView) {
        // Made visible first so that a view hidden by an earlier bind shows again when a source is
        // present.
        textView.setVisible(true)
        when {
            derivedText != null -> {
                textView.setText(derivedText)
            }
            resId != null -> {
                textView.setText(LocalizedStrings.getString(resId))
            }
            localizedTextModel != null -> {
                localizedTextModel.bindView(textView)
            }
            else -> textView.setVisible(false)
        }
    }

    override fun writeToParcel(dest : Parcel, flags : Int) {
        dest.writeString(derivedText)
        // Example: resId 5 with no model writes derivedText, then 1 and 5, then 0.
        if (resId == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            dest.writeInt(resId)
        }

        if (localizedTextModel == null) {
            dest.writeInt(0)
        } else {
            dest.writeInt(1)
            localizedTextModel.writeToParcel(dest, flags)
        }
    }

    companion object {
        @JvmField
        val CREATOR : Parcelable.Creator<TextUIModel> = object : Parcelable.Creator<TextUIModel> {
            override fun createFromParcel(parcel : Parcel) : TextUIModel = TextUIModel(
                    parcel.readString(),
                    if (parcel.readInt() == 0) null else parcel.readInt(),
                    if (parcel.readInt() != 0) ParametricLocalizedTextModel.CREATOR.createFromParcel(parcel) else null
            )

            override fun newArray(size : Int) : Array<TextUIModel?> = arrayOfNulls(size)
        }
    }
}
