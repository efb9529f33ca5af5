/*
 * Contract for the flexible search screen, as driven by FlexibleSearchPresenter. It covers
 * navigation and footer visibility, calendar or graph and daily or monthly mode, the search
 * overlay and tutorial, loading, and the animated switch between selections.
 */
package flexiblesearch

import app.areaselection.AreaSelectionPairModel
import app.cards.SwipeDirection
import mvp2.BackNavigationWarningHost

interface FlexibleSearchScreenView : BackNavigationWarningHost {

    fun setNavigationVisible(visible: Boolean)
    fun showSearchOverlay()
    fun switchToMonthlyView()
    fun onCancelled()
    fun setViewMode(calendar: Boolean, daily: Boolean)
    fun setFooterVisible(visible: Boolean)
    fun setExpanded(expand: Boolean)
    fun setReturnContainerVisible(visible: Boolean)
    fun refreshPriceBar()
    fun clearCards()
    fun showInitialTutorial()
    fun animateToSelection(selection: AreaSelectionPairModel, direction: SwipeDirection)
    fun onOverlayHidden()
    fun setSearchEnabled(enable: Boolean)
    fun showLoadingIndicator()
    fun hideLoadingIndicator()
}
