/*
 * Forwards an ObteMexRequest to the repository's obteMexForCheckin, tagged with the inherited
 * className, and hands back the resulting ViewState flow unchanged.
 */
package app.pnr.usecase

import api.dto.CheckinSearchResponse
import api.dto.ObteMexRequest
import app.api2.PaymentApi2
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class AncillaryUseCase(private val repository: PaymentApi2) : ClassNameHolder() {
    fun execute(request: ObteMexRequest): Flow<ViewState<CheckinSearchResponse>> =
        repository.obteMexForCheckin(request,className)
}
