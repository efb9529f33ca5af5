package com.lorberix.mea.pegasus.ui.giftcard.selection

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.FragmentManager
import app.ui.binding.ActivityGiftCardBinding
import binding.TotalAmountBinding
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

internal class GiftCardActivity :
    GiftCardBaseActivity<GiftCardView, GiftCardSelectionFragment, ActivityGiftCardBinding>(),
    GiftCardView {

    override fun createPresenter(): GiftCardSelectionFragment = GiftCardSelectionFragment()

    private val defaultModel: GiftCardModel = GiftCardModel()

    override fun createViewStateHolder(): GiftCardSelectionPresenter {
        return GiftCardSelectionPresenter(defaultModel)
    }

    override fun getPresenterHolder(): GiftCardSelectionPresenter? {
        return super.getPresenterHolder() as? GiftCardSelectionPresenter
    }

    /**
     * Throws if the holder is missing or is not a GiftCardSelectionPresenter.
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
        get() = binding.activityGiftCardViewPager

    val indicatorView: GiftCardIndicatorView
        get() = binding.activityGiftCardIndicatorView

    private val totalAmountLayout: TotalAmountBinding
        get() = binding.activityGiftCardLayoutTotalAmount

    /**
     * Built on first access and keeps the uiModel read at that moment. A later updateModels swaps
     * the holder's totalAmountUIModel but not the instance this controller was given.
     */
    private val totalAmountView : TotalAmountController by lazy {
        TotalAmountController(
            totalAmountLayout,
            uiModel,
            ::onTotalAmountClick,
            0
        )
    }

    override val totalAmountController: TotalAmountController
        get() = totalAmountView

    override val isExpanded: Boolean
        get() = false

    override fun hideExpandedState() {

    }

    override fun onPointsClick() {

    }

    override fun getHostFragmentManager(): FragmentManager {
        return supportFragmentManager
    }

    override fun refreshIndicator() {
        indicatorView.refreshItemViews()
    }

    override fun selectPage(index: Int) {
        viewPager.setCurrentItem(index, true)
    }

    // Warns that the selections will be removed when the base class does not handle back itself
    override fun shouldInterceptBack(): Boolean {
        if (super.shouldInterceptBack()) {
            return true
        }
        // Back is always consumed here; when the base class did not take it, the warning is shown
        // instead of leaving.
        showMessage(R.string.general_selectionsWillBeRemoved_message)
        return true
    }

    /**
     * Never calls super, so system back only shows the warning and never finishes the activity.
     */
    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        showMessage(R.string.general_selectionsWillBeRemoved_message)
    }

    override fun onBindingCreated() {
        super.onBindingCreated()
        toolbar.setTitle(R.string.giftCard_giftCardScreen_title)
        viewPager.adapter = GiftCardPagerAdapter(supportFragmentManager)
        // Keeps two pages on each side of the current one alive.
        viewPager.offscreenPageLimit = 2
        presenter.loadGiftCards()
    }

    override fun onPostCreate(savedInstanceState: Bundle?) {
        super.onPostCreate(savedInstanceState)

        // Runs after onBindingCreated, so the view pager and the loadGiftCards call are already
        // set up.
        indicatorView.setModels(giftCardModel.indicatorModels)
        indicatorView.indicatorSelectListener = { list, index ->
            presenter.selectIndicator(list, index)
        }

        val controller = totalAmountController
        controller.setContinueButtonVisible(true)
        controller.setContinueClickListener {
            presenter.listener?.onComplete()
        }
        controller.setContinueButtonText(LocalizedStrings.getString(R.string.giftCard_customizationScreen_continue_button))
    }

    override fun updateModels(
        giftCardModel: GiftCardModel,
        totalAmountUIModel: TotalAmountUiModel
    ) {
        // With no holder the new models are dropped, but refreshViews still runs on the old state.
        getPresenterHolder()?.apply {
            this.giftCardModel = giftCardModel
            this.totalAmountUIModel = totalAmountUIModel
        }
        presenter.refreshViews()
    }

    override fun createNullState(): Nothing? = null

    override fun createBinding() = ActivityGiftCardBinding.inflate(layoutInflater)

    companion object {
        fun createScreenInfo() =
            ActivityNavigationEvent(targetScreenName = GiftCardActivity::class.java)
    }


}
