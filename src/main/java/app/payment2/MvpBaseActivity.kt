package app.payment2

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewbinding.ViewBinding
import app.base.dialog.BaseDialogPresenter
import app.model3.FareAmount
import app.mvp3.BaseBindingActivity
import app.ssr.fare.TotalAmountContainer
import app.ssr.fare.TotalAmountContainer.TotalAmountContainerDefaults
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import currency.CurrencyUIModel
import currency2.CurrencyHelper
import mvp2.BackNavigationWarningHost
import viewbase.ViewStateHolder

/**
 * Base of the binding activities that carry the total amount card under their fragment (the
 * payment screen). The subclass gives its card controller, the fragment manager the price details
 * open in and its first view state; the total amount container's calls go to the card the way
 * TotalAmountContainerDefaults does it for the other screens.
 */
abstract class MvpBaseActivity<V : BackNavigationWarningHost, P : BaseDialogPresenter<V>, VB : ViewBinding> :
    BaseBindingActivity<V, P, VB>(), TotalAmountContainer {

    abstract val totalAmountController: TotalAmountController

    abstract val totalAmountFragmentManager: FragmentManager

    abstract fun inflateBinding(): VB

    /**
     * The view state the screen starts with when none was saved.
     */
    abstract fun createPaymentState(): ViewStateHolder<V>

    /**
     * The container the price details fragment opens in: the screen's fragment container.
     */
    val containerId: Int
        get() = getFrameLayoutId()

    override fun createBinding(): VB = inflateBinding()

    override fun createViewStateHolder(): ViewStateHolder<V> = createPaymentState()

    override val totalAmountComponent: TotalAmountController
        get() = totalAmountController

    override val fragmentManager: FragmentManager
        get() = totalAmountFragmentManager

    override val isCurrencySelectionEnabled: Boolean
        get() = uiModel.currencySelectionEnabled

    fun findFragmentByTag(tag: String): Fragment? = supportFragmentManager.findFragmentByTag(tag)

    /**
     * Called when the screen's content has arrived.
     */
    open fun onDataLoaded() {
    }

    /**
     * Handles a back press; the default leaves the screen. True when the press was consumed.
     */
    open fun onBackButtonPressed(): Boolean {
        super.onBackPressed()
        return true
    }

    override fun onBackPressed() {
        onBackButtonPressed()
    }

    fun onTotalAmountClick() {
        TotalAmountContainerDefaults.toggleExpanded(this)
    }

    /**
     * The card's action button becomes the screen's submit button.
     */
    fun showSubmitButton(text: String?, listener: () -> Unit) {
        showActionButton(text, listener)
    }

    override fun showLoading() {
        TotalAmountContainerDefaults.onViewCreated(this)
    }

    override fun showAmount(amount: FareAmount) {
        totalAmountController.setAmount(amount)
    }

    override fun hideAmount() {
        totalAmountController.setAmount(null)
    }

    override fun showActionButton(text: String?, listener: () -> Unit) {
        TotalAmountContainerDefaults.showActionText(this, text, listener)
    }

    override fun setAmountVisible(visible: Boolean) {
        TotalAmountContainerDefaults.setAmountVisibility(this, visible)
    }

    override fun setExpandableState(expandable: Boolean) {
        TotalAmountContainerDefaults.setExpandableState(this, expandable)
    }

    override fun showCurrencies(currencyList: ArrayList<CurrencyUIModel>) {
        TotalAmountContainerDefaults.showCurrencyDialog(this, currencyList)
    }

    override fun clearAmount() {
        TotalAmountContainerDefaults.onClearAmount(this)
    }

    override fun showSelectedCurrency() {
        TotalAmountContainerDefaults.onCurrencyClicked(this)
    }

    override fun hideCurrencyRow() {
    }

    override fun setPointViewVisible(visible: Boolean) {
        TotalAmountContainerDefaults.setPointViewState(this, visible)
    }

    override fun setCurrencyChecked(checked: Boolean) {
        TotalAmountContainerDefaults.setPointSwitchState(this, checked)
    }

    override fun showCurrencySelection() {
        CurrencyHelper.getCurrencies { currencies, _, _ -> showCurrencies(currencies) }
    }

    override fun setEnabled(enabled: Boolean) {
        TotalAmountContainerDefaults.setCurrencyEnabledState(this, enabled)
    }

    override fun setDisplayShadow(visible: Boolean) {
        TotalAmountContainerDefaults.setDisplayShadowState(this, visible)
    }
}
