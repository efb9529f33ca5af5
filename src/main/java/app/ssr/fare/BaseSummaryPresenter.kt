/*
 * Shared presenter for summary dialogs. On attach it subscribes to currency events and calls the
 * subclass's onSelectionChanged each time an event's state is SELECTED. Subclasses build the item
 * list and choose between showItems and showProgress in updateContentState. A dialog error
 * restores the previous currency and shows the content again.
 */
package app.ssr.fare

import app.base.dialog.BaseDialogPresenter
import app.core.DialogListener
import currency2.CurrencyEventType
import currency2.CurrencyHelper
import app.localization.LocalizedStrings
import app.network3.ServiceError2
import com.renbefen.pegasus.R

abstract class BaseSummaryPresenter : BaseDialogPresenter<TotalAmountView>() {
    override fun attachView(view: TotalAmountView, parent: DialogListener?) {
        super.attachView(view, parent)
        addDisposable(CurrencyHelper.events.subscribe {
            if (it.state === CurrencyEventType.SELECTED) {
                onSelectionChanged()
            }
        })
    }

    override fun onDialogErrorReceived(error: ServiceError2): Boolean {
        clearState()
        return super.onDialogErrorReceived(error)
    }

    abstract fun buildItems(): List<Any>

    abstract fun onSelectionChanged()

    abstract fun updateContentState()

    fun clearState() {
        CurrencyHelper.restorePreviousCurrency()
        view.hideCurrencySelection()
        view.showContent()
    }

    /**
     * Returns whatever getCurrencies returns. Its callback dismisses the loading screen unless
     * closeOnly is set, and shows the currency list on a selection step.
     */
    fun isLoading(): Boolean {
        return CurrencyHelper.getCurrencies { result, isSelectionStep, closeOnly ->
            if (!closeOnly) {
                loadingScreenDisplayer.dismiss()
            }
            if (isSelectionStep) {
                view.showCurrencyList(result)
            }
        }
    }

    /**
     * The loading screen is shown only when isLoading returns false.
     */
    open fun dismissUnlessPending() {
        if (!isLoading()) {
            loadingScreenDisplayer.show()
        }
    }

    fun openClassInfo() {
        this.view.openUrl(LocalizedStrings.getString(R.string.general_classInfo_url))
    }

    fun openRefundRules() {
        this.view.openUrl(LocalizedStrings.getString(R.string.general_generalRules_refund_url))
    }

    /**
     * Items collapse expandability, while progress only enables it.
     */
    open fun showItems() {
        view.setExpandable(false)
        view.showUiModels(buildItems())
    }

    open fun showProgress() {
        view.setExpandable(true)
    }
}
