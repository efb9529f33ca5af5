/*
 * Shows a LabelItemUIModel's text in the layout's root text view.
 */
package managebooking.ui

import android.view.ViewGroup
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R

class LabelViewHolder(parent: ViewGroup) : BaseViewHolder<LabelItemUIModel>(parent, R.layout.list_item_manage_booking_label) {

  /**
   * The root view must be a PGSTextView, or the cast throws on every bind.
   */
  override fun bind(uiModel: LabelItemUIModel) {
    super.bind(uiModel)

    (itemView as PGSTextView).text = uiModel.text
  }
}
