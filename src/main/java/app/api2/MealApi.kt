/*
 * Declares getFlexAvailability, which sends a FlexAvailabilityRequest with a tag and returns a
 * Flow of ViewState.
 */
package app.api2

import api.dto.FlexAvailabilityRequest
import api.dto.FlexAvailabilityResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface MealApi {

    fun getFlexAvailability(request: FlexAvailabilityRequest, tag: String):Flow<ViewState<FlexAvailabilityResponse>>

}
