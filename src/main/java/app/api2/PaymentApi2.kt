/*
 * Declares one call that takes an ObteMexRequest and returns a Flow of ViewState around a
 * CheckinSearchResponse.
 */
package app.api2

import api.dto.CheckinSearchResponse
import api.dto.ObteMexRequest
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface PaymentApi2 {

    fun obteMexForCheckin(request: ObteMexRequest, tag: String): Flow<ViewState<CheckinSearchResponse>>

}
