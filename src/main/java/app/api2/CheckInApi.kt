/*
 * Declares two calls that both resolve to BaseMasterpassTokenIdResponse, differing only in the
 * request type they accept. The request type alone selects the variant; no extra flag is passed.
 */
package app.api2

import api.dto.BaseMasterpassTokenIdResponse
import api.dto.RetrieveTokenIdWithoutPhoneNumberRequest
import api.dto.RetrieveUnlinkedTokenIdRequest
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface CheckInApi {

    fun retrieveTokenIdWithoutPhoneNumber(request: RetrieveTokenIdWithoutPhoneNumberRequest, tag: String): Flow<ViewState<BaseMasterpassTokenIdResponse>>

    fun retrieveUnlinkedTokenId(request: RetrieveUnlinkedTokenIdRequest, tag: String): Flow<ViewState<BaseMasterpassTokenIdResponse>>

}
