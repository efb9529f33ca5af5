/*
 * Contract for the card area of flexible search: an optional error view, a visibility switch, and
 * filling or resetting the card at an index from a CalendarModel.
 */
package flexiblesearch

import com.lorberix.mea.pegasus.ui.flexiblesearch.FlexibleSearchServiceErrorView
import flexiblesearch2.CalendarModel
import mvp2.BackNavigationWarningHost

interface FlexibleSearchCardsView : BackNavigationWarningHost {

    fun getErrorView(): FlexibleSearchServiceErrorView?
    fun setCardsVisible(visible: Boolean)
    fun updateCheapestCard(index: Int, model: CalendarModel, restoreSelectedMonth: Boolean = false, currencyRestricted: Boolean = false)
    fun resetCard(index: Int)
}
