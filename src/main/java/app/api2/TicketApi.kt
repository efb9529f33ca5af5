/*
 * Declares getCateringAvailability, which sends a CateringAvailabilityRequest with a tag and
 * returns a Flow of ViewState around the availability response.
 */
package app.api2

import api.dto.CateringAvailabilityRequest
import api.dto.CateringAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface TicketApi {

    fun getCateringAvailability(request: CateringAvailabilityRequest, tag: String): Flow<ViewState<CateringAvailabilityResponse>>

}
