package app.ife2

import app.navigation5.NavigationEvent2

/**
 * The IFE step's screen as IfeBasePresenter sees it: the selection view, told whether the IFE
 * cart is empty, and the screen that leaves for the next step.
 */
interface IfeFlowView : IfeSelectionView {
    fun setCartEmpty(empty: Boolean)

    fun navigateTo(navigationEvent: NavigationEvent2) = onNavigationEvent(navigationEvent)
}
