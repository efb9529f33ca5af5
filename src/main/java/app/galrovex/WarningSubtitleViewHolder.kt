/*
 * Binds a subtitle row into a list item and shows the localized sentence with one part in bold.
 * The holder inflates its layout through WarningSubtitleInflater, which passes the call on to the
 * generated binding.
 */
package app.galrovex

import android.view.LayoutInflater
import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import com.lorberix.mea.pegasus.databinding.ListItemFlexSeatWarningSubtitleBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class WarningSubtitleViewHolder(
    parent: ViewGroup
) : BindingViewHolder<ListItemFlexSeatWarningSubtitleBinding>(
    parent = parent,
    layoutInflater = WarningSubtitleInflater
) {
    /**
     * Requires the root view of the layout to be a PGSTextView. Otherwise the cast below throws
     * ClassCastException.
     */
    fun bindSubtitleItem(
        uiModel: SubTitleItemUIModel
    ) = with(itemView) {
        // The bold text is resolved first because it is the format argument of the whole text.
        // styleSubstrings then applies the regular style to the whole text and the bold style to
        // that substring.
        val boldText = LocalizedStrings.getString(uiModel.boldPartId)
        val wholeText = LocalizedStrings.getString(uiModel.textId, boldText)
        (this as PGSTextView).setText(
            TextSpans.styleSubstrings(
                this.context,
                wholeText,
                R.style.PGSTextAppearance_BodyText_RobotoRegular_GreyBase,
                boldText to R.style.PGSTextAppearance_BodyText_RobotoBold_GreyBase
            )
        )
    }

    private object WarningSubtitleInflater : (LayoutInflater, ViewGroup, Boolean) -> ListItemFlexSeatWarningSubtitleBinding {
        override fun invoke(
            inflater: LayoutInflater,
            parent: ViewGroup,
            attachToParent: Boolean
        ) = ListItemFlexSeatWarningSubtitleBinding.inflate(inflater, parent, attachToParent)
    }
}
