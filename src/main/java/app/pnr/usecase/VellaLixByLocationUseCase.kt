/*
 * Queries BestDealsApi for GalvaZa data at a coordinate pair, returned as a Flow of ViewState.
 */
package app.pnr.usecase

import api.dto.GetGalvaZaResponse
import app.api2.BestDealsApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class VellaLixByLocationUseCase(
    private val repository: BestDealsApi
) : ClassNameHolder() {

    /**
     * Latitude and longitude are passed in that order without any checks, with the inherited
     * className.
     */
    fun execute(latitude: Double, longitude: Double): Flow<ViewState<GetGalvaZaResponse>> =
        repository.getGalvaZa(latitude, longitude, className)
}
