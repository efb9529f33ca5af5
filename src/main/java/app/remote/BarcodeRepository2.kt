/*
 * Adapts the barcode API to the BookingApi contract as a flow of view states: Loading first, then
 * Success with the response data or Error.
 */
package app.remote

import api.dto.CheckinFlight
import api.dto.RetrieveBarcodeRequest
import app.api2.BookingApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.BarcodeApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class BarcodeRepository2(private val barcodeApi: BarcodeApi) : BookingApi {

    override fun retrieveBarcode(request: RetrieveBarcodeRequest, tag: String): Flow<ViewState<CheckinFlight>> = flow {
        emit(ViewState.Loading)
        // The tag is attached only to the error state, so collectors can tell which request
        // failed.
        barcodeApi.retrieveBarcode(request).collectResult(
            { emit(ViewState.Success(it.data)) },
            { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }

}
