/*
 * Shows the double-points notice in an availability list item. It sets the title to styled text
 * that TextSpans builds from a main string resource and its footnote style, plus one localized
 * string paired with a bold style.
 */
package availability3

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import app.ui.binding.AvailabilityDoublePointBinding
import com.renbefen.pegasus.R

class DoublePointsViewHolder(parent: ViewGroup) : BindingViewHolder<AvailabilityDoublePointBinding>(
    parent,
    AvailabilityDoublePointBinding::inflate
) {
    fun showDoublePointsInfo() {
        binding.titleText.text = TextSpans.buildPlaceholderText(
            itemView.context,
            mainTextResId = R.string.flightDetails_earnDoublePoints_native_informationText,
            mainTextStyle = R.style.PGSTextAppearance_FootnoteText_RobotoMedium_GreyBase,
            Pair(LocalizedStrings.getString(R.string.flightDetails_doublePoints_informationText), R.style.PGSTextAppearance_FootnoteTitle_RobotoBold_GreyBase)
        )
    }
}
