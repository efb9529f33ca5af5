/*
 * Calls the seat warning screen accepts: title, subtitle, list items, and finishing with an
 * integer flow value.
 */
package app.galrovex

import mvp2.BackNavigationWarningHost

interface SeatWarningView : BackNavigationWarningHost {

  fun showTitle(title: String)

  fun showSubtitle(title: String)

  fun setItems(itemList: List<WarningListItem>)

  fun finishActivity(withFlow: Int)
}
