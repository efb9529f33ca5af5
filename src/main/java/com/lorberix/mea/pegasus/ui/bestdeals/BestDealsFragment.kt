/*
 * Shows best deals loaded through the view model, switching between a skeleton placeholder, an
 * error layout and the list as the view model's state flow changes. Setup wires the adapter, the
 * divider and the error stub's refresh button, then requests deals once. Refresh sends the same
 * request again. A second flow opens the trip finder address through the host activity.
 */
package com.lorberix.mea.pegasus.ui.bestdeals

import android.view.View
import android.view.ViewStub
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import app.errors.BaseViewBindingActivity
import app.ui.binding.BestDealsErrorBinding
import app.ui.binding.BestDealsBinding2
import com.lorberix.mea.pegasus.ui.common.PGSWrapDrawableButton
import com.renbefen.pegasus.R
import currency2.CurrencyHelper
import dagger.hilt.android.AndroidEntryPoint
import dc.e_2
import dc.g_2
import bestdeals2.BestDealsAdapter
import api.dto.GetBestDealRequest
import animation.collectInViewLifecycle
import animation.setVisible
import app.localization.LocalizationHelper
import app.localization.LocalizedStrings
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import com.lorberix.mea.pegasus.core.base.PgsFragment
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.remoteconfig.RemoteConfig2
import app.mvp.presenter.ToolbarModel
import app.flow2.ResourceUtils

@AndroidEntryPoint
class BestDealsFragment :
    PgsFragment<BestDealsBinding2>(BestDealsBinding2::inflate) {

    companion object {

        /**
         * Builds the navigation event for the best-deals modal and puts the departure port code,
         * which may be null, in the bundle under KEY_UI_MODEL.
         */
        fun createDeepLinkRedirection(departurePortCode: String?): PgsNavigationEvent {
            val bundleOfArguments = bundleOf("KEY_UI_MODEL" to departurePortCode)
            return PgsNavigationEvent(
                contentModalType = ContentModalType.BEST_DEALS,
                bundle = bundleOfArguments
            )
        }

        fun newInstance(): BestDealsFragment {
            return BestDealsFragment()
        }
    }

    override val viewModel by viewModels<BestDealsViewModel>()

    /** Its view model comes from the app's component through the hosting Hilt activity, as a Hilt fragment's does. */
    override val defaultViewModelProviderFactory: androidx.lifecycle.ViewModelProvider.Factory
        get() = ia0.a_2.a(requireActivity(), super.defaultViewModelProviderFactory)

    /**
     * Every item click goes to the view model unchanged.
     */
    private val adapter = BestDealsAdapter {
        viewModel.onItemClick(it)
    }

    private val errorStub: ViewStub get() = binding.errorStub
    private val skeletonView: View get() = binding.skeletonView

    /**
     * Stays null until loading is first shown; after that the same instance is hidden and shown
     * again.
     */
    private var skeletonScreen: g_2? = null
    /**
     * Set only when the error stub inflates, so refreshButton is null until then.
     */
    private var errorBinding: BestDealsErrorBinding? = null
    private val refreshButton: PGSWrapDrawableButton? get() = errorBinding?.layoutBestDealsErrorDetailedButtonRefresh

    override val toolbarModel: ToolbarModel?
        get() =
        ToolbarModel(
            title = LocalizedStrings.getString(R.string.searchFlights_bestDeals_title),
            displayBack = true
        )

    override fun onStart() {
        super.onStart()

        // Runs on every start, including a return to the screen, not only on first creation.
        viewModel.trackTripFinderClick()
    }

    override fun BestDealsBinding2.setupViews() {
        observeState()

        recyclerView.adapter = adapter

        recyclerView.addItemDecoration(
            SectionDividerDecoration(
                DividerConfig(ResourceUtils.instance.getDrawable(R.drawable.divider_16dp_00000000_horizontal))
            )
        )

        // Registered before the first load, so the error layout is already bound and refresh is
        // wired whenever the stub inflates.
        errorStub.setOnInflateListener { _, inflated ->
            errorBinding = BestDealsErrorBinding.bind(inflated)
            refreshButton?.setOnClickListener {
                loadBestDeals()
            }
        }
        loadBestDeals()
    }

    private fun observeState() {
        // On success the fragment hides the skeleton and the error before handing the list to the
        // adapter. The loading and error states each switch only their own view and rely on the
        // helpers below to hide the other.
        collectInViewLifecycle(viewModel.state) {
            when (it) {
                is BestDealsState.SuccessState -> {
                    setSkeletonVisible(false)
                    setErrorVisible(false)
                    adapter.submitList(it.bestDealsItemList)
                }
                is BestDealsState.LoadingState -> setSkeletonVisible(true)
                is BestDealsState.ErrorState -> setErrorVisible(true)
            }
        }
        collectInViewLifecycle(viewModel.tripFinderClickFlow) {
            // If the host is not a BaseViewBindingActivity, the emission is ignored.
            val baseViewBindingActivity = activity as? BaseViewBindingActivity<*>
            baseViewBindingActivity?.openUrlWithDialog(
                LocalizedStrings.getString(R.string.tripfinder_redirection_url),
                LocalizedStrings.getString(R.string.general_urlRedirection_text)
            )
        }
    }

    private fun loadBestDeals() {
        // When the flag is off, nothing is requested and the shown state stays as it is, so
        // refresh also does nothing.
        val enableBestDeals = RemoteConfig2.isBestDealsConfigEnabled(requireContext())
        // Load best deals only if remote config enabled
        if (enableBestDeals.not()) return

        val departurePort = viewModel.uiModel
        // An empty selected currency falls back to TL: USD is sent as USD, and an empty selection
        // is sent as TL.
        val currencyCode = CurrencyHelper.selectedCurrency.ifEmpty { "TL" }
        // domestic is true only when the persisted locale's language is exactly tr.
        val isLanguageTr = LocalizationHelper.instance.getPersistedLocale(requireContext()).language == "tr"

        viewModel.loadBestDeals(
            GetBestDealRequest(currency = currencyCode, domestic = isLanguageTr, departurePort = departurePort)
        )
    }

    private fun setErrorVisible(isVisible: Boolean) {
        // Showing the error hides the skeleton first, and hiding the error makes the list visible
        // again. setSkeletonVisible(false) never calls back here, so the two helpers stop after
        // one step.
        if (isVisible) setSkeletonVisible(false)
        errorStub.setVisible(isVisible)
        binding.recyclerView.setVisible(!isVisible)
    }

    private fun setSkeletonVisible(isVisible: Boolean) {
        skeletonView.setVisible(isVisible)
        // Showing the skeleton also hides the error and shows the list. This call passes false, so
        // it never loops back.
        if (isVisible) setErrorVisible(false)

        if (!isVisible) {
            // Hide the skeleton placeholder
            skeletonScreen?.b()
        } else if (skeletonScreen == null) {
            // Bind the skeleton layout to the view and show it
            skeletonScreen = e_2
                .b(skeletonView)
                .g(R.layout.skeleton_best_deals_without_header)
                .h()
        } else {
            // Show the existing skeleton placeholder again
            skeletonScreen?.a()
        }
    }
}
