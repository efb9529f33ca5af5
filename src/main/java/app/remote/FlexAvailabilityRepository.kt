/*
 * Wraps the flex service's availability search as a cold flow that emits Loading before the
 * request, then the Success or tagged Error emitted by the callbacks.
 */
package app.remote

import app.api2.MealApi
import app.common.error.ResultException
import app.common.result.ViewState
import api.dto.FlexAvailabilityRequest
import api.dto.FlexAvailabilityResponse
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.FlexApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class FlexAvailabilityRepository(private val api: FlexApi) : MealApi {

    override fun getFlexAvailability(request: FlexAvailabilityRequest, tag: String): Flow<ViewState<FlexAvailabilityResponse>> =
        flow {
            emit(ViewState.Loading)
            // The callbacks emit from inside this flow builder, so every state reaches this flow's
            // own collector in the order the callbacks run.
            api.searchFlexAvailability(request).collectResult(
                onSuccess = { emit(ViewState.Success(it.data)) },
                onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
            )
        }
}
