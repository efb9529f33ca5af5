/*
 * Wraps the two Masterpass token ID calls as ViewState flows for CheckInApi. Each method returns a
 * cold flow, so the API is called only when the flow is collected, and again on every new
 * collection. API errors reach collectors wrapped in ResultException.
 */
package app.remote

import api.dto.BaseMasterpassTokenIdResponse
import api.dto.RetrieveTokenIdWithoutPhoneNumberRequest
import api.dto.RetrieveUnlinkedTokenIdRequest
import app.api2.CheckInApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.MasterpassApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Both requests emit Loading first, then Error or Success, and only Error carries the tag.
 */
class MasterpassTokenRepository(private val api: MasterpassApi) : CheckInApi {

    override fun retrieveTokenIdWithoutPhoneNumber(
        request: RetrieveTokenIdWithoutPhoneNumberRequest,
        tag: String
    ): Flow<ViewState<BaseMasterpassTokenIdResponse>> = flow {
        // Loading goes out before the API is called, so collectors see it even when the call fails
        // straight away.
        emit(ViewState.Loading)
        // collectResult sends each result to one of the two callbacks.
        api.retrieveTokenIdWithoutPhoneNumber(request).collectResult(
            onError = {
                emit(ViewState.Error(exception = ResultException(it.error), tag = tag))
            },
            onSuccess = {
                emit(ViewState.Success(it.data))
            }
        )
    }

    /**
     * Same shape as retrieveTokenIdWithoutPhoneNumber, with a different request type and the same
     * response type.
     */
    override fun retrieveUnlinkedTokenId(
        request: RetrieveUnlinkedTokenIdRequest,
        tag: String
    ): Flow<ViewState<BaseMasterpassTokenIdResponse>> = flow {
        emit(ViewState.Loading)
        api.retrieveUnlinkedTokenId(request).collectResult(
            onError = {
                emit(ViewState.Error(exception = ResultException(it.error), tag = tag))
            },
            onSuccess = {
                emit(ViewState.Success(it.data))
            }
        )
    }
}
