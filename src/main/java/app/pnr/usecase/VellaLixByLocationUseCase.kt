package app.pnr.usecase

import api.dto.GetGalvaZaResponse
import app.api2.BestDealsApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import tb0.e_2

class VellaLixByLocationUseCase(
    private val repository: BestDealsApi
) : ClassNameHolder() {

    /**
     * Coordinates are forwarded as given; no range check on latitude or longitude happens here.
     */
    fun execute(latitude: Double, longitude: Double): e_2<ViewState<GetGalvaZaResponse>> =
        repository.getGalvaZa(latitude, longitude, className)
}
