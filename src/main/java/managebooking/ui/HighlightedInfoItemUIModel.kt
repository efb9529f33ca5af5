/*
 * Item with three Int keys that HighlightedInfoViewHolder turns into link text and a URL.
 */
package managebooking.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class HighlightedInfoItemUIModel(
  val text: Int,
  val clickableText: Int,
  val url: Int
) : ManageBookingUIModel()
