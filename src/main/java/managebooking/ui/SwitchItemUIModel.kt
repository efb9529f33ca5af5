/*
 * Switch row model; checked is a var so SwitchViewHolder can write each toggle back into it.
 */
package managebooking.ui

import kotlinx.parcelize.Parcelize

@Parcelize
data class SwitchItemUIModel(
  val text: String,
  var checked: Boolean
) : ManageBookingUIModel()
