/*
 * Declares one call that sends an OptionAvailabilityRequest with a tag and returns the
 * availability response inside ViewState.
 */
package app.api2

import api.dto.OptionAvailabilityRequest
import api.dto.OptionAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface LoyaltyApi {

    fun getOptionAvailability(request: OptionAvailabilityRequest, tag: String): Flow<ViewState<OptionAvailabilityResponse>>

}
