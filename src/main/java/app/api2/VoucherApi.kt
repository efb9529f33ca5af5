/*
 * Declares getSeatAvailability, which sends a SeatAvailabilityRequest with a tag and returns a
 * Flow of ViewState.
 */
package app.api2

import api.dto.SeatAvailabilityRequest
import api.dto.SeatAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface VoucherApi {

    fun getSeatAvailability(request: SeatAvailabilityRequest, tag: String): Flow<ViewState<SeatAvailabilityResponse>>

}
