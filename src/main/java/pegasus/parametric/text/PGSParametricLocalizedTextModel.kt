/*
 * Holds a localized string id, its style and a list of styled parameters, and binds them to a
 * PGSTextView. It is Parcelable and writes and reads its fields in one fixed order. bindView hides
 * the view for the placeholder id and styles the plain string when there are no parameters.
 * Otherwise it formats the string with each pair's resolved text and styles those substrings.
 */
package pegasus.parametric.text

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.StringRes
import androidx.annotation.StyleRes
import animation.setTextKeepBounds
import animation.setVisible
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

data class PGSParametricLocalizedTextModel(@StringRes val mainTextId: Int = R.string.general_placeHolder_label,
										@StyleRes val mainTextStyle: Int = R.style.PGSTextAppearance_RobotoRegular_12_GreyBase,
										val parametricPairList: List<ParametricTextStylePair> = emptyList()) : Parcelable {

	fun bindView(view: PGSTextView) {
		when {
			// The placeholder id, also the default, means no text, so the view is hidden.
			mainTextId == R.string.general_placeHolder_label -> view.setVisible(false)
			// Without parameters, visibility is left as it was, unlike the branch below, which
			// makes the view visible.
			parametricPairList.isEmpty() -> view.setTextKeepBounds(TextSpans.instance.styleSubstrings(view.context,
					LocalizedStrings.getString(mainTextId),
					mainTextStyle))
			else -> {
				view.setVisible(true)
				// resolveText runs twice per pair, for the format arguments and for the styled
				// pairs, in the same list order.
				view.text = TextSpans.instance.buildStyledText(view.context,
						LocalizedStrings.getString(mainTextId, *parametricPairList.map { it.resolveText() }.toTypedArray()),
						mainTextStyle,
						parametricPairList.map { Pair(it.resolveText(), it.textStyle) })
			}
		}
	}

	class ParametricLocalizedTextModelCreator : Parcelable.Creator<PGSParametricLocalizedTextModel> {
		/**
		 * Reads in the order writeToParcel writes: text id, style, pair count, then that many
		 * pairs.
		 */
		override fun createFromParcel(parcel: Parcel) = PGSParametricLocalizedTextModel(parcel.readInt(),
				parcel.readInt(),
				(0 until parcel.readInt()).map {
					ParametricTextStylePair.CREATOR.createFromParcel(parcel)
				})

		override fun newArray(size: Int): Array<PGSParametricLocalizedTextModel?> {
			return arrayOfNulls(size)
		}
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<PGSParametricLocalizedTextModel> = ParametricLocalizedTextModelCreator()
	}

	override fun describeContents() = 0

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeInt(mainTextId)
		dest.writeInt(mainTextStyle)
		dest.writeInt(parametricPairList.size)
		parametricPairList.map {
			it.writeToParcel(dest, flags)
		}
	}
}

/** The same model under the name most screens use. */
typealias ParametricLocalizedTextModel = PGSParametricLocalizedTextModel
