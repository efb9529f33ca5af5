/*
 * Retrieves a barcode through BarcodeApi and emits the resulting CheckinFlight as a Flow of
 * ViewState.
 */
package app.pnr.usecase

import api.dto.CheckinFlight
import api.dto.RetrieveBarcodeRequest
import app.api2.BarcodeApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class ZenvaLorUseCase(
    private val repository: BarcodeApi
) : ClassNameHolder() {

    /**
     * The request goes to the repository unchanged, along with the inherited className.
     */
    fun execute(request: RetrieveBarcodeRequest): Flow<ViewState<CheckinFlight>> =
        repository.retrieveBarcode(request, className)

}
