/*
 * Retrieves a token id without a phone number through the CheckInApi, sends the request with the
 * inherited className and returns its ViewState flow unchanged.
 */
package app.pnr.usecase

import api.dto.BaseMasterpassTokenIdResponse
import api.dto.RetrieveTokenIdWithoutPhoneNumberRequest
import app.api2.CheckInApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class VoucherUseCase(private val repository: CheckInApi) : ClassNameHolder() {
    fun execute(request: RetrieveTokenIdWithoutPhoneNumberRequest): Flow<ViewState<BaseMasterpassTokenIdResponse>> =
        repository.retrieveTokenIdWithoutPhoneNumber(request,className)
}
