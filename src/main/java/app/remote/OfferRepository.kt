/*
 * Turns the offer API's refresh call into a CancelApi flow of view states: Loading, followed by
 * the call's Success or Error.
 */
package app.remote

import api.dto.GetOfferRequest
import app.api2.CancelApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.OfferApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class OfferRepository(private val api: OfferApi) : CancelApi {

    override fun getOffer(request: GetOfferRequest, tag: String): Flow<ViewState<Void>> = flow {
        emit(ViewState.Loading)
        // getOffer delegates to refreshOffer, and the success state carries Void data, so Success
        // marks completion rather than delivering a value.
        api.refreshOffer(request).collectResult(
            { emit(ViewState.Success(it.data)) },
            { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }

}
