/*
 * Describes one styled parameter of a localized text: resolveText gives its text and textStyle its
 * style. It is written to and read from a Parcel in field order.
 */
package pegasus.parametric.text

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

data class ParametricTextStylePair(val derivedText: String? = null,
								   @StringRes val textId: Int = R.string.general_placeHolder_label,
								   @StyleRes val textStyle: Int = R.style.PGSTextAppearance_RobotoBold_12_GreyBase,
								   val parametricPart: String? = null) : Parcelable {

	/**
	 * Example: a set derivedText is returned as is, even when parametricPart is also set. With
	 * only parametricPart, the textId string is formatted with it. With neither, the plain textId
	 * string is returned, by default the placeholder label.
	 */
	fun resolveText(): String = when {
		derivedText != null -> derivedText
		parametricPart != null -> LocalizedStrings.getString(textId, parametricPart)
		else -> LocalizedStrings.getString(textId)
	}

	class ParametricTextStylePairCreator : Parcelable.Creator<ParametricTextStylePair> {
		/**
		 * Must match writeToParcel: derived text, text id, style, parametric part; either string
		 * may come back null.
		 */
		override fun createFromParcel(parcel: Parcel) = ParametricTextStylePair(parcel.readString(),
				parcel.readInt(),
				parcel.readInt(),
				parcel.readString())

		override fun newArray(size: Int): Array<ParametricTextStylePair?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<ParametricTextStylePair> = ParametricTextStylePairCreator()
	}

	override fun describeContents() = 0
	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(derivedText)
		dest.writeInt(textId)
		dest.writeInt(textStyle)
		dest.writeString(parametricPart)
	}
}
