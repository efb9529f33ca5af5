package mvp

import mvp2.BackNavigationWarningHost

/**
 * The view of a more-options subscreen: a fragment shown under the home screen's toolbar.
 */
interface ToolbarHost : BackNavigationWarningHost {

    /**
     * A tap on a CurrencySelectionView this host listens to; hosts without one ignore it.
     */
    fun onCurrencySelectionClick() {}
}
