/*
 * Declares two PNR calls: addPnrFlight yields a PnrResponse from the api.dto package, while
 * createEasyPnr yields a CreateEasyPnrResponse from app.model3.
 */
package app.api2

import api.dto.AddPnrFlightRequest
import api.dto.CreateEasyPnrRequest
import api.dto.PnrResponse
import app.common.result.ViewState
import app.model3.CreateEasyPnrResponse
import kotlinx.coroutines.flow.Flow

interface FareApi {

    fun addPnrFlight(request: AddPnrFlightRequest, tag: String): Flow<ViewState<PnrResponse>>
    fun createEasyPnr(request: CreateEasyPnrRequest, tag: String): Flow<ViewState<CreateEasyPnrResponse>>

}
