/*
 * Binds an InfoItemUIModel into a list row whose inflated root view is itself the text view.
 */
package app.galrovex

import android.view.ViewGroup
import app.cards.BindingViewHolder
import app.ui.binding.FlexSeatInfoTextBinding
import com.lorberix.mea.pegasus.ui.common.PGSTextView

class InfoTextViewHolder(parent: ViewGroup) :
    BindingViewHolder<FlexSeatInfoTextBinding>(parent, FlexSeatInfoTextBinding::inflate) {

  /**
   * The cast throws if the layout root is not a PGSTextView.
   */
  fun bind(uiModel: InfoItemUIModel) {
    (itemView as PGSTextView).text = uiModel.text
  }
}
