/*
 * Declares five deal-related calls, each returning a Flow of ViewState and taking a trailing tag
 * string. getBestDeals and getBestDealsPaged take the same request and yield the same
 * BestDealResponse type, so only the method chosen separates them.
 */
package app.api2

import api.dto.GetBestDealDeparturesResponse
import api.dto.GetBestDealRequest
import api.dto.GetGalvaZaResponse
import api.dto.GetNoFlightDatesResponse
import app.common.result.ViewState
import app.model3.BestDealResponse
import kotlinx.coroutines.flow.Flow

interface BestDealsApi {

    /**
     * Latitude comes before longitude, and both are Double, so swapping them still compiles.
     */
    fun getGalvaZa(latitude: Double, longitude: Double, tag: String): Flow<ViewState<GetGalvaZaResponse>>

    fun getBestDeals(getBestDealsRequest: GetBestDealRequest, tag: String): Flow<ViewState<BestDealResponse>>

    fun getBestDealsPaged(getBestDealsRequest: GetBestDealRequest, tag: String): Flow<ViewState<BestDealResponse>>

    fun getBestDealDepartures(tag: String): Flow<ViewState<GetBestDealDeparturesResponse>>

    /**
     * Both ports are plain strings, so argument order is the only guard against mixing departure
     * and return.
     */
    fun getNoFlightDates(departurePort: String, returnPort: String, tag: String): Flow<ViewState<GetNoFlightDatesResponse>>
}
