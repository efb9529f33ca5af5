/*
 * Drives the reissue flight search screen: a search form backed by SearchFlightViewModel, a list
 * of rule rows built from the ticket session's segments, and an optional campaign card. During
 * setup, the form's taps are wired to view-model callbacks and the fragment starts collecting the
 * view model's uiState. Each emission rebinds the dates, ports, passengers and campaign. The
 * campaign last bound is cached so that an unchanged campaign is not rebound. Port editing follows
 * the session's voluntary flag, which is applied during setup and again after the rules are
 * rebuilt.
 */
package com.lorberix.mea.pegasus.ui.reissue

import android.view.View
import androidx.cardview.widget.CardView
import androidx.fragment.app.viewModels
import animation.collectInViewLifecycle
import animation.setVisible
import app.campaign2.Campaign
import app.ui.binding.FragmentReissueBinding
import app.ui.binding.ReissueRuleItemBinding
import com.lorberix.mea.pegasus.ui.common.PGSButton
import com.lorberix.mea.pegasus.ui.common.PGSDraweeView
import com.lorberix.mea.pegasus.ui.common.PGSSearchFlightView
import com.lorberix.mea.pegasus.ui.common.PGSTextView
import com.renbefen.pegasus.R
import app.content.ImageRepository
import dagger.hilt.android.AndroidEntryPoint
import api.dto.TranslatableString
import app.localization.LocalizedStrings
import app.navigation5.ContentModalType
import app.navigation5.PgsNavigationEvent
import app.mvp.presenter.ToolbarModel
import app.searchflight.ReissueUIState
import app.searchflight.SearchFlightViewModel
import app.ticket.TicketSession
import app.util4.BooleanUtils
import app.util4.CollectionUtils

@AndroidEntryPoint
class ReissueFragment :
    Hilt_ReissueFragment<FragmentReissueBinding>(FragmentReissueBinding::inflate) {

    // region Properties

    override val viewModel by viewModels<SearchFlightViewModel>()
    /**
     * Holds the campaign currently bound to the card. It is compared with uiState.campaign to skip
     * rebinding, and it is what a card tap opens.
     */
    private var reissueItem: Campaign? = null

    private val searchButton: PGSButton
        get() = binding.reissueButtonSearch

    private val searchFlightView: PGSSearchFlightView
        get() = binding.reissueSearchFlightView

    private val campaignTitleView: PGSTextView
        get() = binding.reissueTextViewCampaignTitle

    private val campaignCardView: CardView
        get() = binding.reissueCardViewCampaign

    private val campaignDraweeView: PGSDraweeView
        get() = binding.reissueDraweeViewCampaign

    private val saleDateLabelView: PGSTextView
        get() = binding.reissueTextViewSaleDateLabel

    // endregion

    // region Toolbar

    override val toolbarModel get() = ToolbarModel(
        title = LocalizedStrings.get(R.string.manageMyBooking_reissueSearchFlight_title),
        displayBack = true
    )

    // endregion

    // region Setup View

    override fun FragmentReissueBinding.setupViews() {
        searchFlightView.disableInteraction()
        setupSearchFlightListeners()
        observeViewModel()

        applyRoundTripFlag()
        setupCampaignClick()

        updateRules()

        searchButton.setOnClickListener { triggerSearch() }
    }

    private fun setupSearchFlightListeners() {
        searchFlightView.apply {
            // The port and date items only forward taps to the view model, and both date items
            // share openDateSelection, so any picker or navigation is decided there.
            setDeparturePortItemClickListener(viewModel::onDeparturePortMissing)
            setArrivalPortItemClickListener(viewModel::onArrivalPortMissing)
            setDepartureDateItemClickListener(viewModel::openDateSelection)
            setReturnDateItemClickListener(viewModel::openDateSelection)
            setSwitchPortsClickListener(viewModel::swapPorts)
        }
    }

    private fun observeViewModel() {
        with(viewModel) {
            // Every uiState emission reapplies all four bindings, and collection is tied to the
            // view lifecycle rather than the fragment's.
            collectInViewLifecycle(uiState) {
                applySearchParams()
                applyDateRanges()
                applyPassengers()
                updateCampaign()
            }

            // Only a true loading value triggers restoreSelectedFlight. A false value does
            // nothing.
            collectInViewLifecycle(loadingState) { isLoading ->
                if (isLoading) searchFlightView.restoreSelectedFlight()
            }
        }
    }

    // endregion

    // region Rules

    fun addRuleText(policy: TranslatableString) {
        // Each call appends one row to the container and never clears it, so calling it again
        // without removeAllViews would duplicate rules.
        val ruleBinding = ReissueRuleItemBinding.inflate(layoutInflater)
        ruleBinding.reissueRuleText.apply {
            text = viewModel.buildStyledTitle(requireContext(), policy)
        }
        binding.reissueLinearLayoutRulesContainer.addView(ruleBinding.root)
    }

    private fun updateRules() {
        // Null or empty segments hide the rules card, label and container together. When segments
        // exist, the container is emptied before refilling, so repeated calls show each segment
        // once.
        val segments = TicketSession.getSegments()
        val hasRules = CollectionUtils.isNotEmpty(segments)
        binding.reissueCardViewRules.setVisible(hasRules)
        binding.reissueTextViewRulesLabel.setVisible(hasRules)
        binding.reissueLinearLayoutRulesContainer.setVisible(hasRules)

        if (hasRules) {
            binding.reissueLinearLayoutRulesContainer.removeAllViews()
            segments?.forEach(::addRuleText)
        }
        // setupViews also calls this just before updateRules, so during setup the flag is applied
        // twice.
        applyRoundTripFlag()
    }

    // endregion

    // region Search Button

    private fun triggerSearch() {
        viewModel.onSearchClicked()
    }

    // endregion

    // region Campaign

    private fun setupCampaignClick() {
        campaignCardView.setOnClickListener(::handleCampaignClick)
    }

    private fun handleCampaignClick(view: View) {
        // A tap does nothing while no campaign is bound.
        reissueItem?.let { reissueItem -> viewModel.openCampaignDetail(reissueItem) }
    }

    // endregion

    // region State Binding

    private val uiState: ReissueUIState
        get() = viewModel.uiState.value

    private fun updateCampaign() {
        // If both are null, for example on the first emission with no campaign, this returns early
        // and the card keeps its layout visibility. If a campaign disappears, the cache becomes
        // null and the card is hidden below.
        if (reissueItem == uiState.campaign) return
        reissueItem = uiState.campaign?.also { reissueItem ->
            campaignDraweeView.setImageURI(
                ImageRepository.getImageUrlByPath(reissueItem.imageUrl.orEmpty())
            )
            campaignTitleView.text = reissueItem.listTitle
            saleDateLabelView.text =
                viewModel.buildSaleDateLabel(requireContext(), reissueItem.dateRangeText.orEmpty())
        }
        campaignCardView.setVisible(reissueItem != null)
    }

    private fun applySearchParams() {
        searchFlightView.setDepartureAndReturn(
            uiState.departureDate,
            uiState.returnDate,
            false,
        )
    }

    private fun applyPassengers() {
        // A null count leaves the previously shown passenger list in place.
        uiState.passengerCount?.let { passengerCount ->
            searchFlightView.setPassengerList(passengerCount)
        }
    }

    private fun applyRoundTripFlag() {
        // A null flag leaves the ports' enabled state untouched. A non-null flag enables the ports
        // only when it is true.
        TicketSession.getVoluntary()?.let { roundTrip ->
            searchFlightView.setPortsEnabled(BooleanUtils.isTrue(roundTrip))
        }
    }

    private fun applyDateRanges() {
        // The departure port is applied with true and the return port with false. A null port
        // keeps whatever selection the view already shows.
        uiState.departurePort?.let {
            searchFlightView.setPortSelection(it.name, it.code, true)
        }
        uiState.returnPort?.let {
            searchFlightView.setPortSelection(it.name, it.code, false)
        }
    }

    // endregion

    companion object {

        /**
         * Builds the navigation event that presents this screen as a REISSUE content modal.
         */
        fun defaultNavigationEvent() = PgsNavigationEvent(
            contentModalType = ContentModalType.REISSUE
        )

        fun newInstance() = ReissueFragment()

    }
}
