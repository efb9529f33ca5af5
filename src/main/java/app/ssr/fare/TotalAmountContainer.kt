/*
 * Declares what a screen hosting the total-amount bar must expose: its controller, UI model,
 * expansion flag, fragment manager and the show/hide operations. TotalAmountContainerDefaults
 * holds shared bodies that implementers call with themselves as the view. Almost all of them
 * forward one call to totalAmountComponent. toggleExpanded instead calls back into the container's
 * own collapseAmount or expandAmount. showCurrencyDialog uses its fragmentManager.
 */
package app.ssr.fare

import androidx.fragment.app.FragmentManager
import app.model3.FareAmount
import com.lorberix.mea.pegasus.ui.booking.currency.CurrencySelectionDialogFragment
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import currency.CurrencySelectionUIModel
import currency.CurrencyUIModel

interface TotalAmountContainer {

    /**
     * Every default helper except toggleExpanded reaches this controller.
     */
    val totalAmountComponent: TotalAmountController

    val uiModel: TotalAmountUiModel
    val isExpanded: Boolean

    val fragmentManager: FragmentManager

    fun showLoading()
    fun showAmount(amount: FareAmount)
    fun hideAmount()

    fun showActionButton(text: String?, listener: () -> Unit)
    fun setAmountVisible(visible: Boolean)
    fun setExpandableState(expandable: Boolean)
    fun collapseAmount()
    fun showCurrencies(currencyList: ArrayList<CurrencyUIModel>)
    fun clearAmount()
    fun showSelectedCurrency()
    fun hideCurrencyRow()
    fun setPointViewVisible(visible: Boolean)
    fun setCurrencyChecked(checked: Boolean)
    fun showCurrencySelection()
    fun expandAmount()
    fun setEnabled(enabled: Boolean)
    fun setDisplayShadow(visible: Boolean)
    val isCurrencySelectionEnabled: Boolean

    object TotalAmountContainerDefaults {
        /**
         * The action button starts hidden; onClearAmount shows it again.
         */
        fun onViewCreated(view: TotalAmountContainer) {
            view.totalAmountComponent.hideButton()
        }

        /**
         * Resume resets the controller and pause hides its layout, so the bar is rebuilt on each
         * return to the screen.
         */
        fun onViewResumed(view: TotalAmountContainer) {
            view.totalAmountComponent.reset()
        }

        fun showTotalAmount(view: TotalAmountContainer) {
            view.totalAmountComponent.setLayoutVisible(true)
        }

        fun onViewPaused(view: TotalAmountContainer) {
            view.totalAmountComponent.hideTotalAmountLayout()
        }

        /**
         * Currency counts as required exactly when the point switch is checked.
         */
        fun isCurrencyRequired(view: TotalAmountContainer): Boolean {
            return view.totalAmountComponent.isPointSwitchChecked()
        }

        /**
         * Decided from the container's isExpanded, not from the controller, so that flag must be
         * kept current by the implementation.
         */
        fun toggleExpanded(view: TotalAmountContainer) {
            if (view.isExpanded) {
                view.collapseAmount()
            } else {
                view.expandAmount()
            }
        }

        fun showActionText(view: TotalAmountContainer, text: String?, listener: () -> Unit) {
            view.totalAmountComponent.setActionButton(text, listener)
        }

        fun setAmountVisibility(view: TotalAmountContainer, visible: Boolean) {
            view.totalAmountComponent.setLayoutVisible(visible)
        }

        fun setPointViewState(view: TotalAmountContainer, visible: Boolean) {
            view.totalAmountComponent.setPointViewVisible(visible)
        }

        fun setPointSwitchState(view: TotalAmountContainer, visible: Boolean) {
            view.totalAmountComponent.setPointSwitchChecked(visible)
        }

        /**
         * The flag is applied to the point switch's enabled state.
         */
        fun setExpandableState(view: TotalAmountContainer, enable: Boolean) {
            view.totalAmountComponent.setPointSwitchEnabled(enable)
        }

        /**
         * The shadow flag is forwarded to the controller's setAmountVisible.
         */
        fun setDisplayShadowState(view: TotalAmountContainer, enable: Boolean) {
            view.totalAmountComponent.setAmountVisible(enable)
        }

        /**
         * The flag is forwarded to the controller's setPointsVisible.
         */
        fun setCurrencyEnabledState(view: TotalAmountContainer, enable: Boolean) {
            view.totalAmountComponent.setPointsVisible(enable)
        }

        fun onClearAmount(view: TotalAmountContainer) {
            view.totalAmountComponent.showButton()
        }

        /**
         * Every call builds a new dialog fragment around the given list and shows it on the
         * container's fragment manager.
         */
        fun showCurrencyDialog(view: TotalAmountContainer, currencyList: ArrayList<CurrencyUIModel>) {
            val dialogUiModel = CurrencySelectionUIModel(currencyList)
            val currencyDialog =
                CurrencySelectionDialogFragment.newInstance(dialogUiModel)
            currencyDialog.showDialog(view.fragmentManager)
        }

        fun onCurrencyClicked(view: TotalAmountContainer) {
            view.totalAmountComponent.updateSwitchVisibility()
        }

        /**
         * Expansion is expressed only as layout visibility, the same call showTotalAmount makes
         * with true.
         */
        fun setExpandedState(view: TotalAmountContainer, expanded: Boolean) {
            view.totalAmountComponent.setLayoutVisible(expanded)
        }
    }
}
