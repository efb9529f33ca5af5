/*
 * Row holder for NotEmergencyExitSeatWarningUIModel. The base class inflates the layout, and bind
 * turns the model's TranslatableString into text through LocalizedStrings each time a row is
 * bound.
 */
package app.galrovex

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.localization.LocalizedStrings
import app.ui.binding.FlexNotEmergencyExitSeatWarningItemBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView

class NotEmergencyExitWarningViewHolder(parent: ViewGroup) :
    BindingViewHolder<FlexNotEmergencyExitSeatWarningItemBinding>(
        parent, FlexNotEmergencyExitSeatWarningItemBinding::inflate) {

  val textView: PGSTextView = binding.warningText

  fun bind(uiModel: NotEmergencyExitSeatWarningUIModel) {
    textView.text = LocalizedStrings.getString(uiModel.warningText)
  }
}
