/*
 * Contract the home page presenter uses to drive the screen. It has setters for ports, dates,
 * passengers and field errors on the search form, toggles for loading, banner and footer, and
 * getters the presenter reads back, such as the selected port and the current search input.
 */
package app.homepage2

import app.lastsearched.LastSearchedFlightUiModel
import app.model3.BestDealResponse
import app.model3.PassengerCount
import app.port.model.PortContentUIModel
import campaigns.preview.CampaignPreviewUiModel
import flight.search.ui.FlightDateSelectionUiModel
import dortavel.DortaVelBanner
import mvp2.BackNavigationWarningHost

interface HomePageView : BackNavigationWarningHost {

    fun setLoadingVisible(visible: Boolean)

    fun hideProgress3()

    fun getSelectedPort(): PortContentUIModel

    fun setPort(port: PortContentUIModel?)

    fun setRoundTrip(isRoundTrip: Boolean)

    /**
     * Both ports are nullable, so either side may be passed as nothing.
     */
    fun setPorts(departurePort: PortContentUIModel?, arrivalPort: PortContentUIModel?)

    fun setDepartureError(hasError: Boolean)

    fun setArrivalError(hasError: Boolean)

    fun setDates(dateSelectionUIModel: FlightDateSelectionUiModel?)

    fun setPassengerCount(passengerCount: PassengerCount?)

    fun clearSearch()

    /**
     * Nullable, so callers must handle a missing search input before using it.
     */
    fun getSearchInput(): LastSearchedFlightUiModel?

    fun isSearchEnabled(): Boolean

    fun setBannerVisible(visible: Boolean)

    fun setFooterVisible(visible: Boolean)

    fun getMainTab(): DortaVelBanner?

    fun setAutomaticSearch(automaticSearch: Boolean)

    fun showOnboarding()

    fun launchGame(gameId: String, testUrl: String?, prodUrl: String?)

    fun showAnnouncement(data: BestDealResponse?)

    fun showBestDeals(data: BestDealResponse)

    fun setBestDealsError(hasError: Boolean)

    fun refreshHome()

    fun setUserInfo(name: String, pointString: String, hasUnreadNotification: Boolean)

    fun showSearchMenu()

    fun showSearchForm()
    fun scrollToSearch(shouldScroll: Boolean)

    fun showCampaigns(campaignPreviewUIModels: List<CampaignPreviewUiModel>?)

    fun hideKeyboard()

    fun hideDatePicker()

    fun setHeaderText(text: String?)

    fun hasNotifications(): Boolean

    /**
     * Takes dates already formatted as strings, unlike setDates, which takes a
     * FlightDateSelectionUiModel.
     */
    fun updateSearchDates(
        departureDate: String,
        returnDate: String,
        isRoundTrip: Boolean
    )
}
