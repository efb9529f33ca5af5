/*
 * Turns an options-availability request into a cold flow of view states: Loading is emitted first,
 * then the API call's outcome becomes Success with its data or Error with the caller's tag.
 */
package app.remote

import api.dto.OptionAvailabilityRequest
import api.dto.OptionAvailabilityResponse
import app.api2.LoyaltyApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.OptionsApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OptionsAvailabilityRepository(
    private val api: OptionsApi,
) : LoyaltyApi {
    override fun getOptionAvailability(
        request: OptionAvailabilityRequest,
        tag: String,
    ): Flow<ViewState<OptionAvailabilityResponse>> = flow {
        // Loading goes out before the request starts, so collectors can show progress; because the
        // flow is cold, each new collector triggers its own request.
        emit(ViewState.Loading)
        api.searchOptionAvailability(request).collectResult(
            onSuccess = {
                emit(ViewState.Success(it.data))
            },
            onError = {
                emit(ViewState.Error(ResultException(it.error), tag))
            },
        )
    }
}
