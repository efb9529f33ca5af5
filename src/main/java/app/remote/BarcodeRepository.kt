/*
 * Wraps one barcode retrieval call in a cold flow of view states: Loading first, then exactly one
 * Success or Error.
 */
package app.remote

import api.dto.CheckinFlight as FlightInfo
import api.dto.RetrieveBarcodeRequest
import app.api2.BookingApi
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.BarcodeApi
import kotlinx.coroutines.flow.flow

class BarcodeRepository(private val barcodeApi: BarcodeApi): BookingApi, app.api2.BarcodeApi {
    override fun retrieveBarcode(request: RetrieveBarcodeRequest, tag: String) = flow<ViewState<FlightInfo>> {
        emit(ViewState.Loading)
        // A success carries the response data; a failure wraps its error in ResultException and
        // attaches the caller's tag.
        barcodeApi.retrieveBarcode(request).collectResult(
            onSuccess = { emit(ViewState.Success(it.data)) },
            onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }
}
