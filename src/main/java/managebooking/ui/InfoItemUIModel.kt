package managebooking.ui

import kotlinx.parcelize.Parcelize

/**
 * A plain text row shown by InfoViewHolder.
 */
@Parcelize
data class InfoItemUIModel(
  val text: String
) : ManageBookingUIModel()
