/*
 * Declares the contract for a flight availability screen. It reports pricing responses, empty
 * states and chosen departure or return flights, exposes the current filter, sorting and tag
 * selections, and opens or closes the filter and sorting dialogs. It also inherits the members of
 * its two parent interfaces.
 */
package com.lorberix.mea.pegasus.ui.booking

import androidx.fragment.app.Fragment
import com.lorberix.mea.pegasus.api.model.FlightTagType
import availability2.AvailabilityDateUIModel
import app.ssr.fare.TotalAmountContainer
import lb0.b_2
import app.model3.CreateEasyPnrResponse
import app.model3.PgsFlight
import mvp2.BackNavigationWarningHost
import availability3.SelectedFlightUiModel

interface AvailabilityView : BackNavigationWarningHost, TotalAmountContainer {
    fun showResponse(response: CreateEasyPnrResponse)

    /**
     * Both getters are nullable, so callers must handle a screen with no filter or sorting model
     * selected.
     */
    fun getSelectedFilter(): AvailabilityDateUIModel?
    fun getSelectedSortingFilter(): AvailabilityDateUIModel?

    fun getPriceResponse(): CreateEasyPnrResponse?
    fun getFragment(): Fragment?
    fun getAvailableFlightFilters(): ArrayList<AvailabilityDateUIModel>

    fun showEmptyState()

    fun showDepartureFlight(forFlight: PgsFlight, shouldNavigate: Boolean)

    /**
     * Sorting is held as a plain string, so the getter and setter must agree on the same string
     * values.
     */
    fun getSelectedSortingType(): String
    fun setSortingType(sortingType: String)
    fun getAvailableSortingFilters(): ArrayList<AvailabilityDateUIModel>

    fun showFilterDialog()

    fun hideFilters()

    fun showSortingDialog()
    fun hideSortingDialog()

    /**
     * The full tag list and the selected tags are read separately, and setTagList and
     * setAvailableTags each take a whole list.
     */
    fun getTagList(): ArrayList<FlightTagType>
    fun setTagList(tagList: ArrayList<FlightTagType>)
    fun getSelectedTags(): ArrayList<FlightTagType>
    fun setAvailableTags(tagList: ArrayList<FlightTagType>)

    fun getFlightSelectedObservable(): b_2<Boolean>?

    fun showReturnFlight(forFlight: PgsFlight, shouldNavigate: Boolean)

    fun isFilterApplied(): Boolean

    fun showDepartureFlightDetails(departureFlight: PgsFlight)
    fun showReturnFlightDetails(returnFlight: PgsFlight)

    fun getSearchModel(): SelectedFlightUiModel?

    fun getFlightSearchModel(): SelectedFlightUiModel?

    /**
     * Offers a return flight for a one-way search whose return leg has no flights.
     */
    fun showReturnFlightOffer()

    fun clearReturnFlightSelection()
}
