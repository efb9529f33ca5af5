/*
 * A gift card selection screen with a non-swipeable view pager, an indicator strip and a
 * total-amount bar. Its presenter is a GiftCardSelectionFragment, and its view state holder is a
 * GiftCardSelectionPresenter that stores the current GiftCardModel and TotalAmountUiModel.
 * onBindingCreated attaches the pager adapter and asks the presenter to load gift cards.
 * onPostCreate then fills the indicator from the holder's model and wires the indicator and the
 * continue button back to the presenter. The presenter pushes new models through updateModels.
 * Most TotalAmountContainer calls pass this activity to TotalAmountContainerDefaults, while
 * collapse, expand and hideCurrencyRow do nothing.
 */
package com.lorberix.mea.pegasus.ui.giftcard.selection

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.binding.ActivityGiftCardBinding
import app.ui.binding.BookingTotalAmountBinding
import com.lorberix.mea.pegasus.ui.booking.totalamount.TotalAmountController
import com.lorberix.mea.pegasus.ui.common.NonSwipeableViewPager
import com.lorberix.mea.pegasus.ui.giftcard.selection.indicator.GiftCardIndicatorView
import com.renbefen.pegasus.R
import app.ssr.fare.TotalAmountUiModel
import app.giftcard.di.GiftCardBaseActivity
import app.giftcard.di.GiftCardModel
import app.giftcard.di.GiftCardPagerAdapter
import app.giftcard.di.GiftCardSelectionFragment
import app.giftcard.di.GiftCardSelectionPresenter
import pegasus.ui.indicator.GiftCardIndicatorModel
import app.localization.LocalizedStrings
import app.navigation5.ActivityNavigationEvent
import app.model3.FareAmount
import app.ssr.fare.TotalAmountContainer.TotalAmountContainerDefaults
import currency.CurrencyUIModel
import currency2.CurrencyHelper

internal class GiftCardActivity :
    GiftCardBaseActivity<GiftCardView, GiftCardSelectionFragment, ActivityGiftCardBinding>(),
    GiftCardView {

    override fun createPresenter(): GiftCardSelectionFragment = GiftCardSelectionFragment()

    /**
     * The holder starts with this empty model until updateModels replaces it.
     */
    private val defaultModel: GiftCardModel = GiftCardModel()

    override fun createViewStateHolder(): GiftCardSelectionPresenter {
        return GiftCardSelectionPresenter(defaultModel)
    }

    /**
     * The safe cast returns null when the holder is missing or of another type; the getters below
     * use !! and throw in that case.
     */
    private fun getPresenterHolder(): GiftCardSelectionPresenter? {
        return viewStateHolder as? GiftCardSelectionPresenter
    }

    /**
     * Read from the holder on each access, so models swapped in by updateModels are visible at
     * once.
     */
    override val uiModel: TotalAmountUiModel
        get() = getPresenterHolder()!!.totalAmountUIModel

    override val giftCardModel: GiftCardModel
        get() = getPresenterHolder()!!.giftCardModel

    override val uiModelList: List<GiftCardIndicatorModel>
        get() = indicatorView.uiModelList

    override fun getPageModel(position: Int) = indicatorView.getItemViewAt(position)

    override val currentPage: Int
        get() = viewPager.currentItem

    val viewPager: NonSwipeableViewPager
        get() = binding.viewPager

    val indicatorView: GiftCardIndicatorView
        get() = binding.indicatorView

    private val totalAmountLayout: BookingTotalAmountBinding
        get() = binding.totalAmount

    /**
     * Lazy, so the controller is built on first access and keeps the uiModel instance current at
     * that moment. A later updateModels that replaces totalAmountUIModel does not change the
     * instance this controller holds.
     */
    private val totalAmountView : TotalAmountController by lazy {
        TotalAmountController(
            totalAmountLayout,
            uiModel,
            ::onTotalAmountClick,
            0
        )
    }

    override val totalAmountComponent: TotalAmountController
        get() = totalAmountView

    /**
     * Always false, matching the empty collapseAmount and expandAmount, so the amount bar never
     * reports itself as expanded.
     */
    override val isExpanded: Boolean
        get() = false

    override val fragmentManager: FragmentManager
        get() = supportFragmentManager

    override fun collapseAmount() {
    }

    override fun expandAmount() {
    }

    private fun onTotalAmountClick() {
        TotalAmountContainerDefaults.toggleExpanded(this)
    }

    override fun showLoading() {
        TotalAmountContainerDefaults.onViewCreated(this)
    }

    override fun showAmount(amount: FareAmount) {
        totalAmountComponent.setAmount(amount)
    }

    override fun hideAmount() {
        // Passing null clears the amount shown in the controller.
        totalAmountComponent.setAmount(null)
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
        // Only the currency list from the callback is used; the other two arguments are ignored
        // and the list goes to the currency dialog.
        CurrencyHelper.getCurrencies { currencies, _, _ -> showCurrencies(currencies) }
    }

    override fun setEnabled(enabled: Boolean) {
        TotalAmountContainerDefaults.setCurrencyEnabledState(this, enabled)
    }

    override fun setDisplayShadow(visible: Boolean) {
        TotalAmountContainerDefaults.setDisplayShadowState(this, visible)
    }

    override val isCurrencySelectionEnabled: Boolean
        get() = uiModel.currencySelectionEnabled

    override fun refreshIndicator() {
        indicatorView.refreshItemViews()
    }

    override fun selectPage(index: Int) {
        viewPager.setCurrentItem(index, true)
    }

    // Warns that the selections will be removed when the base class does not handle back itself
    override fun shouldInterceptBack(): Boolean {
        // When the base class already handles back, its result is kept.
        if (super.shouldInterceptBack()) {
            return true
        }
        showBackNavigationWarning(R.string.general_selectionsWillBeRemoved_message)
        // Otherwise the warning is shown and true is still returned, so back is intercepted in
        // every case.
        return true
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // The super call is skipped on purpose (hence the suppression), so system back never
        // finishes the activity directly and shows the warning instead.
        showBackNavigationWarning(R.string.general_selectionsWillBeRemoved_message)
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        toolbar.setTitle(R.string.giftCard_giftCardScreen_title)
        viewPager.adapter = GiftCardPagerAdapter(supportFragmentManager)
        // Keeps two pages on each side of the current page alive in the pager.
        viewPager.offscreenPageLimit = 2
        // Loading starts only after the adapter is attached, so the pages exist when results
        // arrive.
        presenter.loadGiftCards()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Indicator models come from the holder's current giftCardModel; this throws if the holder
        // is not a GiftCardSelectionPresenter.
        indicatorView.setModels(giftCardModel.indicatorModels)
        indicatorView.setIndicatorSelectListener { list, index ->
            presenter.selectIndicator(list, index)
        }

        val controller = totalAmountComponent
        controller.showButton()
        controller.setButtonClickListener {
            // listener is nullable, so the continue button does nothing while no listener is set.
            presenter.listener?.onComplete()
        }
        controller.setDisplayText(LocalizedStrings.getString(R.string.giftCard_customizationScreen_continue_button))
    }

    override fun updateModels(
        giftCardModel: GiftCardModel,
        totalAmountUIModel: TotalAmountUiModel
    ) {
        // When no holder is available the new models are dropped, but refreshViews below still
        // runs.
        getPresenterHolder()?.apply {
            this.giftCardModel = giftCardModel
            this.totalAmountUIModel = totalAmountUIModel
        }
        presenter.refreshViews()
    }

    fun createNullState(): Nothing? = null

    override fun createBinding() = ActivityGiftCardBinding.inflate(layoutInflater)

    companion object {
        // Built without flags, so the activity launches with default intent behavior.
        fun createScreenInfo() =
            ActivityNavigationEvent(GiftCardActivity::class.java)
    }


}
