/*
 * Shows a summary list of the selected flights and sends user actions to one of three view models,
 * chosen once from the stored ticket step and a return-offer argument. The host activity is
 * reached through optional casts. As a total amount container it gets the amount, the continue
 * button and the loading state on each resume, and as a URL handler it opens links. Its presenter
 * becomes the view model's parent when the types match. The view model subscribes in onStart and
 * unsubscribes in onStop, and its event flow, collected in the view lifecycle, drives list
 * updates, tooltips, title changes and finishing the activity.
 */
package com.lorberix.mea.pegasus.ui.booking.availability.summary

import android.os.Bundle
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import animation.collectInViewLifecycle
import api.dto.Fare
import app.base.dialog.BaseDialogPresenter
import app.booking.availability2.AddFlightViewModel
import app.booking.availability2.AvailabilityViewModel
import app.booking.availability2.AvailabilitySummaryViewModel
import app.booking.availability2.ReissueSummaryViewModel
import android.view.View
import app.cards.BaseViewHolder
import app.cards.DividerConfig
import app.cards.SectionDividerDecoration
import app.flow2.ResourceUtils
import app.localization.LocalizedStrings
import app.mvp.presenter.ToolbarModel
import app.mvp3.BaseActivity
import app.navigation5.ExternalUrlHandler
import app.navigation5.MvvmFragmentNavigationEvent
import app.reservation.SsrFlowManager
import app.util4.BooleanUtils
import availability3.AvailabilityAdapter
import availability3.FlexAreaController
import availability3.FlexStatus
import app.ui.binding.FragmentAvailabilitySummaryBinding
import com.lorberix.mea.pegasus.ui.booking.AvailabilityView
import app.ssr.fare.TotalAmountContainer
import app.booking.BookingFlightSelectionFragment
import com.lorberix.mea.pegasus.ui.common.TooltipHelper
import com.renbefen.pegasus.R
import dagger.hilt.android.AndroidEntryPoint
import remoteconfig.OnboardingKey
import remoteconfig.RemoteConfigProvider
import ticketinfo.presenter.TicketInfoStore

@AndroidEntryPoint
class AvailabilitySummaryFragment : Hilt_AvailabilitySummaryFragment<FragmentAvailabilitySummaryBinding>(
    FragmentAvailabilitySummaryBinding::inflate
), FlexAreaController.FlexListener {

    companion object {
        private const val KEY_RETURN_FLIGHT_OFFER = "KEY_RETURN_FLIGHT_OFFER"

        /**
         * Stores the flag in the fragment arguments, where the viewModel getter reads it on first
         * access, and wraps the fragment in a navigation event for the caller to dispatch.
         */
        fun newInstance(returnFlightOffer: Boolean): MvvmFragmentNavigationEvent {
            val args = Bundle()
            args.putBoolean(KEY_RETURN_FLIGHT_OFFER, returnFlightOffer)
            val fragment = AvailabilitySummaryFragment()
            fragment.arguments = args
            return MvvmFragmentNavigationEvent(fragment)
        }
    }

    /**
     * Reads through the binding on every access, so it always refers to the list of the current
     * view.
     */
    val recyclerView: RecyclerView
        get() = binding.recyclerView

    /**
     * Stays null until the viewModel getter first runs; caching the instance here means the
     * subtype choice, the parent link and subscribeToEvents each happen only once.
     */
    private var viewModelInstance: AvailabilitySummaryViewModel? = null

    /**
     * The first match wins, so a stored step of 10 takes priority over the return-offer flag. For
     * example, step 10 with the flag true still gives the reissue model, while any other step with
     * the flag false gives the plain availability model.
     */
    override val viewModel: AvailabilitySummaryViewModel
        get() {
            if (viewModelInstance == null) {
                viewModelInstance = when{
                    TicketInfoStore.load().step == 10 -> {
                        val flightsViewModel: ReissueSummaryViewModel by viewModels()
                        flightsViewModel
                    }
                    BooleanUtils.isTrue(arguments?.getBoolean(KEY_RETURN_FLIGHT_OFFER)) -> {
                        val addFlightViewModel: AddFlightViewModel by viewModels()
                        addFlightViewModel
                    }else -> {
                        val fareViewModel: AvailabilityViewModel by viewModels()
                        fareViewModel
                    }
                }

                ((activity as? BaseActivity<*, *>)?.presenter as? BookingFlightSelectionFragment)?.let { parent ->
                    viewModelInstance?.setParentPresenter(parent)
                }

                // Runs after the parent presenter link is made.
                viewModelInstance?.subscribeToEvents()
            }

            // Every when branch above assigns a value, so this only turns the nullable cache into
            // a non-null result.
            return requireNotNull(viewModelInstance)
        }


    /**
     * Assigned in setupViews; updateSelectedFlights will throw if it runs before that.
     */
    private lateinit var selectedFlightsAdapter: AvailabilityAdapter

    /**
     * A new model is built on each read, so the title follows the current remote config value.
     */
    override val toolbarModel: ToolbarModel
        get() = ToolbarModel(
            title = getFlowTitle(OnboardingKey.BOOKING_SELECTED_FLIGHTS_TITLE_KEY),
            displayBack = true
        )

    fun onRetryClicked() {
        viewModel.onResumeRefresh()
    }

    /**
     * Shows or hides the activity's sorting dialog according to the flex flag, then returns false
     * so the back press is not reported as consumed.
     */
    override fun isBackHandled(): Boolean {
        (activity as? AvailabilityView)?.let { view ->
            if (SsrFlowManager.isFlexEnabled()) {
                view.showSortingDialog()
            } else {
                view.hideSortingDialog()
            }
        }
        return false
    }

    /**
     * Each resume reapplies the container's amount visibility, continue action, loading indicator,
     * shadow and point view. It then asks the view model to refresh; the continue button calls the
     * view model directly through a method reference.
     */
    override fun onResume() {
        super.onResume()
        (activity as? TotalAmountContainer)?.let { activity ->
            activity.setAmountVisible(viewModel.isReturnFlight())
            activity.showActionButton(
                getFlowTitle(OnboardingKey.SELECTED_FLIGHT_CONTINUE_LABEL_KEY),
                viewModel::onContinueClicked
            )
            activity.showLoading()
            activity.setDisplayShadow(viewModel.isFlexAvailable())
            activity.setPointViewVisible(false)
        }

        viewModel.onResumeRefresh()
    }

    override fun onStart() {
        super.onStart()
        // Pairs with unsubscribe in onStop, which runs before the superclass call.
        viewModel.subscribe()
    }

    override fun onStop() {
        viewModel.unsubscribe()
        super.onStop()
    }

    /**
     * Opening or closing the flex area collapses an expanded total amount, as the summary rows move.
     */
    override fun onFlexToggled() {
        hideTotalAmount()
    }

    override fun onFlexStatusChanged(selectedFlexFare: Fare?, flexStatus: FlexStatus) {
        // The fare is null when no flex fare is selected; it is passed on with its status as
        // given.
        viewModel.onFareStatusChanged(selectedFlexFare, flexStatus)
    }

    /**
     * Starts collecting events, then builds the adapter with this fragment as the flex listener so
     * that flex callbacks reach the view model.
     */
    override fun FragmentAvailabilitySummaryBinding.setupViews() {
        observeEvents()

            with(recyclerView) {

                selectedFlightsAdapter = AvailabilityAdapter(
                    onClearFiltersClicked = {},
                    onNextDayClicked = {},
                    onRetryClicked = {},
                    flexViewListener = this@AvailabilitySummaryFragment
                ).apply {
                    setItemClickListener(object : BaseViewHolder.OnItemClickListener {
                        override fun onItemClick(v: View, position: Int) {
                        // A click acts only on rows of view type 2, the same type the divider
                        // decoration targets. Position 0 selects the stored departure flight and
                        // any other position selects the stored return flight. If the stored
                        // flight is null, the click does nothing.
                        if (this@with.adapter?.getItemViewType(position) == 2) {
                            if (position == 0) {
                                TicketInfoStore.load().departureFlight?.let { viewModel.onDepartureFlightSelected(it) }
                            } else {
                                TicketInfoStore.load().returnFlight?.let { viewModel.onReturnFlightSelected(it) }
                            }
                        }
                        }
                    })
                    setOnClickLegalInfoRules {
                        viewModel.onLegalInfoClicked(it)
                    }
                    setOnClickLegalPaymentRules {
                        viewModel.onLegalPaymentInfoClicked(it)
                    }
                    // Declines flex only while pricing is visible; at other times the click is
                    // ignored.
                    setOnClickFreezePrice {
                        if (viewModel.isPricingVisible()) {
                            viewModel.onFlexDeclined()
                        }
                    }
                }

                adapter = selectedFlightsAdapter

                layoutManager = LinearLayoutManager(context)

                // Adds dividers only around rows of view type 2, matching the click check above.
                addItemDecoration(
                    SectionDividerDecoration(
                        DividerConfig(
                            viewType = 2,
                            divider = ResourceUtils.getDrawable(R.drawable.divider_2dp_00000000_horizontal)
                        )
                    )
                )
            }

    }



    private fun observeEvents() {
        // Each event maps to one UI action. RefreshState has an effect only when the view model is
        // the reissue subtype, because the safe cast yields null for the other subtypes.
        collectInViewLifecycle(viewModel.eventsFlow){ event ->
            when (event) {
                is SummaryState.ClearState -> hideTotalAmount()
                is SummaryState.ShowUrlState -> openUrl(event.url)
                is SummaryState.DismissState -> setTitle()
                is SummaryState.RetryState -> showDepartureTooltipView()
                is SummaryState.ResetState -> activity?.finish()
                is SummaryState.RefreshState ->  {
                    (viewModel as? ReissueSummaryViewModel)?.showInfoDialog(requireContext())
                }
                is SummaryState.UpdateSelectedFlightAdapterState -> updateSelectedFlights(event.uiModelList)
            }
        }
    }

    private fun openUrl(url: String) {
        (activity as? ExternalUrlHandler)?.openUrl(url)
    }

    /**
     * Looks up the label text in remote config by its onboarding key.
     */
    fun getFlowTitle(flowType: OnboardingKey): String {
        return RemoteConfigProvider.getConfigValue(flowType)
    }

    fun setTitle() {
        updateTitle(getFlowTitle(OnboardingKey.BOOKING_SELECTED_FLIGHTS_TITLE_KEY))
    }


    fun showDepartureTooltipView() {
        // Child index 0 is the top row currently laid out, which is not necessarily adapter
        // position 0 once the list has scrolled.
        val view = recyclerView.getChildAt(0)
        TooltipHelper.showSimpleTooltip(
            view, LocalizedStrings.getString(R.string.campaigns_returnFlightOffer_selectedFlightScreen_depatureFlightTooltip_label),
            R.style.PGSTooltip_Gray
        )

    }

    fun updateSelectedFlights(uiModelList: List<Any>) {
        // Copies into a new mutable list, so later changes to the caller's list do not reach the
        // adapter.
        selectedFlightsAdapter.items = uiModelList.toMutableList()
    }

    fun hideTotalAmount() {
        (activity as? TotalAmountContainer)?.takeIf { it.isExpanded }?.collapseAmount()
    }

    fun onBundleChangeUpdated(isBundleChange: Boolean){
        // Passes the bundle-change flag straight to the view model.
        viewModel.onBundleUpdated(isBundleChange)
    }

}
