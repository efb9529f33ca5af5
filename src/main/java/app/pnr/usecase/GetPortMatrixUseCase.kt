package app.pnr.usecase

import api.dto.PortMatrixResponse
import app.api2.UpdatesApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

/**
 * Fetches the port matrix changed since the given time, passing this class's name with the call.
 */
class GetPortMatrixUseCase(private val repository: UpdatesApi) : ClassNameHolder() {
    operator fun invoke(lastUpdatedTime: Long): Flow<ViewState<PortMatrixResponse>> =
        repository.getPortMatrix(lastUpdatedTime, className)
}
