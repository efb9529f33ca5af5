/*
 * Declares the screen role that drives a total amount card: it adds back-navigation warnings to a
 * set of amount, currency, action-button and expand/collapse calls. The nested defaults object
 * gives implementers one-line bodies. Each body takes the screen, gets its card through
 * getTotalAmountController, and forwards a single call. Two defaults differ: currency selection is
 * read from totalAmountUiModel, and a total-amount click only picks expandAmount or collapseAmount
 * by asking isExpanded.
 */
package com.lorberix.mea.pegasus.ui.paymentsummary

import androidx.fragment.app.FragmentManager
import app.model3.FareAmount
import app.ssr.fare.TotalAmountUiModel
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import mvp2.BackNavigationWarningHost

/**
 * Combines back-navigation warning and total-amount roles with fare amount display.
 * PaymentSummaryDefaults holds the shared bodies that implementers delegate to.
 */
interface PaymentSummaryContract : BackNavigationWarningHost {

    /**
     * Read only by the isCurrencySelectionEnabled default, which takes currencySelectionEnabled
     * from here rather than asking the card.
     */
    val totalAmountUiModel: TotalAmountUiModel

    /**
     * Every default except isCurrencySelectionEnabled and onTotalAmountClick calls this each time
     * it runs, so it must return a usable controller whenever one of those helpers is invoked.
     */
    fun getTotalAmountController(): TotalAmountController

    fun provideFragmentManager(): FragmentManager

    /**
     * The only input the onTotalAmountClick default uses to choose between collapsing and
     * expanding.
     */
    fun isExpanded(): Boolean

    fun onTotalAmountClick()

    fun setAmount(amount: FareAmount)

    fun hideAmount()

    fun clearAmount()

    fun setEnabled(enabled: Boolean)

    fun setAmountVisible(isVisible: Boolean)

    fun setExpandableState(isExpandable: Boolean)

    fun setDisplayShadow(displayShadow: Boolean)

    fun setCurrencyChecked(isChecked: Boolean)

    fun setPointViewVisible(isVisible: Boolean)

    fun showActionButton(actionText: String?, action: () -> Unit)

    fun showSelectedCurrency()

    fun hideCurrencyRow()

    fun isCurrencySelectionEnabled(): Boolean

    fun showLoading()

    fun expandAmount()

    fun collapseAmount()

    /**
     * Each helper takes the screen explicitly and forwards to its total amount card, the way
     * TotalAmountContainerDefaults does for the total amount containers.
     */
    object PaymentSummaryDefaults {

        fun setEnabled(view: PaymentSummaryContract, enabled: Boolean) {
            view.getTotalAmountController().setEnabled(enabled)
        }

        // The screen-level amount visibility maps to the card's whole layout (setLayoutVisible),
        // not to the controller's setAmountVisible.
        fun setAmountVisible(view: PaymentSummaryContract, visible: Boolean) {
            view.getTotalAmountController().setLayoutVisible(visible)
        }

        fun setExpandableState(view: PaymentSummaryContract, expandable: Boolean) {
            view.getTotalAmountController().setExpandable(expandable)
        }

        // The shadow flag is passed to the controller's setAmountVisible, so the two screen calls
        // map to different controller calls.
        fun setDisplayShadow(view: PaymentSummaryContract, displayShadow: Boolean) {
            view.getTotalAmountController().setAmountVisible(displayShadow)
        }

        fun clearAmount(view: PaymentSummaryContract) {
            // Clearing is done by handing the card a null amount rather than hiding it.
            view.getTotalAmountController().setAmount(null)
        }

        fun setCurrencyChecked(view: PaymentSummaryContract, checked: Boolean) {
            view.getTotalAmountController().setPointSwitchChecked(checked)
        }

        fun setPointViewVisible(view: PaymentSummaryContract, visible: Boolean) {
            view.getTotalAmountController().setPointsVisible(visible)
        }

        fun showActionButton(view: PaymentSummaryContract, text: String?, action: () -> Unit) {
            view.getTotalAmountController().setActionButton(text, action)
        }

        fun showSelectedCurrency(view: PaymentSummaryContract) {
            view.getTotalAmountController().updateSwitchVisibility()
        }

        // Makes the same controller call as setPointViewVisible(view, false).
        fun hideCurrencyRow(view: PaymentSummaryContract) {
            view.getTotalAmountController().setPointsVisible(false)
        }

        fun isCurrencySelectionEnabled(view: PaymentSummaryContract): Boolean =
            view.totalAmountUiModel.currencySelectionEnabled

        /**
         * The card's button is hidden while the summary loads.
         */
        fun showLoading(view: PaymentSummaryContract) {
            view.getTotalAmountController().hideButton()
        }

        /**
         * Decided only from the screen's isExpanded.
         */
        fun onTotalAmountClick(view: PaymentSummaryContract) {
            // For example, a click while isExpanded returns true ends in collapseAmount; while it
            // returns false it ends in expandAmount.
            if (view.isExpanded()) {
                view.collapseAmount()
            } else {
                view.expandAmount()
            }
        }
    }
}
