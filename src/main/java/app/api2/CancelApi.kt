/*
 * Declares getOffer, whose ViewState is typed with Void, so callers receive no typed response
 * payload.
 */
package app.api2

import api.dto.GetOfferRequest
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface CancelApi {

    fun getOffer(request: GetOfferRequest, tag: String): Flow<ViewState<Void>>

}
