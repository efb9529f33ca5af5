package com.lorberix.mea.pegasus.ui.bestdeals

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import animation.requireNotNullOrThrow
import api.dto.GetBestDealRequest
import app.errors.DialogViewModel
import app.homepage2.HomePageUiModel
import app.model3.BestDeal
import app.pnr.usecase.VellaLixSearchUseCase
import app.common.result.ViewState
import app.util4.DateFormatter
import bestdeals2.BestDealsItemModel
import bestdeals2.BestDealsItemType
import com.lorberix.mea.pegasus.core.exception.SavedStateHandleException
import com.lorberix.mea.pegasus.ui.home.HomePageActivity
import flightsearch.SearchFlightModel
import analytics.InsiderAnalyticsRepository
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class BestDealsViewModel(
    savedStateHandle: SavedStateHandle,
    getBestDealUseCase: VellaLixSearchUseCase,
    insiderAnalyticsRepository: InsiderAnalyticsRepository
) : DialogViewModel() {

    // Falls back to "SAW" when no value was saved
    val uiModel: String = savedStateHandle.get<String>("KEY_UI_MODEL")
        .requireNotNullOrThrow(SavedStateHandleException()) ?: "SAW"
    private val getBestDealUseCase = getBestDealUseCase
    private val insiderAnalyticsRepository = insiderAnalyticsRepository
    /**
     * Stays Loading until the use case emits.
     */
    private val mutableState = MutableStateFlow<BestDealsState>(BestDealsState.LoadingState)

    private val tripFinderClicks = MutableSharedFlow<Unit>()

    val tripFinderClickFlow = tripFinderClicks.asSharedFlow()

    val state: StateFlow<BestDealsState> = mutableState.asStateFlow()


    fun loadBestDeals(getBestDealRequest: GetBestDealRequest) {
        viewModelScope.launch {
            // collectLatest drops the handling of an older emission when a newer one arrives; Idle
            // leaves the current state as it is.
            getBestDealUseCase.execute(getBestDealRequest).collectLatest {
                when (it) {
                    is ViewState.Success -> {
                        showBestDeals(bestDeals = it.data.bestDeals)
                    }

                    is ViewState.Loading -> {
                        mutableState.value = BestDealsState.LoadingState
                    }

                    is ViewState.Error -> {
                        mutableState.value = BestDealsState.ErrorState
                    }

                    is ViewState.Idle -> {
                    }
                }
            }
        }
    }

    fun bookBestDeal(bestDeal: BestDeal) {
        viewModelScope.launch {
            navigationEventOwner.handleEvent(
                HomePageActivity.createIntent(
                    homePageUiModel = HomePageUiModel(
                        searchFlightModel = SearchFlightModel(
                            departurePortCode = bestDeal.departurePort,
                            arrivalPortCode = bestDeal.arrivalPort,
                            departureDate = bestDeal.date?.let(DateFormatter::toDate),
                            // Return date is 15 days after the deal's date
                            returnDate = bestDeal.date?.plusDays(
                                15
                            )?.let(DateFormatter::toDate),
                            autoSearch = true,
                            flexibleSearch = true,
                            forceConsume = true
                        ),
                    )
                )
            )
        }
    }

    fun onItemClick(bestDealsItem: BestDealsItemModel) {
        // A BEST_DEAL item without a deal does nothing, not even tracking; every other item type
        // counts as a trip finder click.
        if (bestDealsItem.viewType == BestDealsItemType.BEST_DEAL) {
            bestDealsItem.bestDeal?.let {
                insiderAnalyticsRepository.trackBestDealClick()
                bookBestDeal(it)
            }
        } else {
            viewModelScope.launch {
                // With no replay or buffer, this emit waits for active collectors, and the click
                // is dropped if none are collecting.
                tripFinderClicks.emit(Unit)
            }
        }
    }

    /**
     * onItemClick does not track trip finder clicks; callers track them here.
     */
    fun trackTripFinderClick() {
        insiderAnalyticsRepository.trackTripFinderClick()
    }

    /**
     * The trip finder entry is always appended after the deals, so an empty deal list still yields
     * one item and the trip finder always sits last.
     */
    private fun showBestDeals(bestDeals: List<BestDeal>) {
        val bestDealsItemModels = bestDeals.map {
            BestDealsItemModel(
                viewType = BestDealsItemType.BEST_DEAL, bestDeal = it
            )
        } + BestDealsItemModel(
            viewType = BestDealsItemType.TRIP_FINDER, bestDeal = null
        )

        mutableState.value = BestDealsState.SuccessState(bestDealsItemModels)
    }
}
