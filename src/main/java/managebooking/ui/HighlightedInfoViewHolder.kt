/*
 * Shows text with a clickable part and passes the URL string looked up from the model to
 * onInfoUrlClicked when that part is tapped.
 */
package managebooking.ui

import android.view.ViewGroup
import android.widget.TextView
import app.flow2.TextSpans
import app.localization.LocalizedStrings
import com.renbefen.pegasus.R

class HighlightedInfoViewHolder(
  parent: ViewGroup,
  private val onInfoUrlClicked: (String) -> Unit
) : BaseViewHolder<HighlightedInfoItemUIModel>(parent, R.layout.list_item_manage_booking_hightlighted_info) {

  override fun bind(uiModel: HighlightedInfoItemUIModel) {
    super.bind(uiModel)

    (itemView as? TextView)?.let {
      TextSpans.setLinkText(uiModel.text, it, uiModel.clickableText) {
        // The URL string is looked up when the link is clicked, not when the row is bound.
        onInfoUrlClicked.invoke(LocalizedStrings.getString(uiModel.url))
      }
    }
  }
}
