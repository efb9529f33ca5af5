/*
 * Declares retrieveBarcode with the same signature as BarcodeApi.retrieveBarcode, so one class
 * could implement both interfaces with a single method.
 */
package app.api2

import api.dto.CheckinFlight
import api.dto.RetrieveBarcodeRequest
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface BookingApi {

    fun retrieveBarcode(request: RetrieveBarcodeRequest, tag: String): Flow<ViewState<CheckinFlight>>

}
