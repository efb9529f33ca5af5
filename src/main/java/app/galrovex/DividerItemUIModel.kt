/*
 * Parcelable divider row carrying its margins; it passes 7 to WarningListItem.
 */
package app.galrovex

import app.cards.CustomMargin
import kotlinx.parcelize.Parcelize

@Parcelize
data class DividerItemUIModel(override val margin: CustomMargin) : WarningListItem(7)
