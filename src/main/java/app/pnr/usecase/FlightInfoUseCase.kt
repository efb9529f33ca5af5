/*
 * Retrieves a barcode through the BookingApi by passing the request plus the inherited className,
 * and exposes the result as a ViewState flow of CheckinFlight.
 */
package app.pnr.usecase

import api.dto.CheckinFlight
import api.dto.RetrieveBarcodeRequest
import app.api2.BookingApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class FlightInfoUseCase(private val repository: BookingApi) : ClassNameHolder() {
    fun execute(request: RetrieveBarcodeRequest): Flow<ViewState<CheckinFlight>> =
        repository.retrieveBarcode(request,className)
}
