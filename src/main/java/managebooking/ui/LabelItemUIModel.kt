/*
 * List item model holding one label string for LabelViewHolder.
 */
package managebooking.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class LabelItemUIModel(
  val text: String
) : ManageBookingUIModel()
