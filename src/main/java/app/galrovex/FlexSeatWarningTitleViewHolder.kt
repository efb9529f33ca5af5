/*
 * Displays one title row of the seat warning list. The base class inflates the layout, and bind
 * copies the model's text and icon resource onto the row. Each tint is applied only when the model
 * supplies a non-null value.
 */
package app.galrovex

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.FlexSeatWarningTitleBinding
import com.lorberix.mea.pegasus.ui.common.PGSImageView
import com.lorberix.mea.pegasus.ui.common.PGSTextView

class FlexSeatWarningTitleViewHolder(parent: ViewGroup) :
    BindingViewHolder<FlexSeatWarningTitleBinding>(parent, FlexSeatWarningTitleBinding::inflate) {

  val titleTextView: PGSTextView = binding.titleText
  val titleIcon: PGSImageView = binding.titleIcon

  fun bind(uiModel: TitleItemUIModel) {
    titleTextView.text = uiModel.text
    titleIcon.setImageResource(uiModel.icon)
    uiModel.iconInnerTint?.let { titleIcon.setInnerTint(it) }
    uiModel.iconOuterTint?.let { titleIcon.setOuterTint(it) }
  }
}
