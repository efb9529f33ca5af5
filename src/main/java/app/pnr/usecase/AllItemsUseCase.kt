/*
 * Wraps StationApi so callers get member game information as a Flow of ViewState.
 */
package app.pnr.usecase

import api.dto.GetMemberGameInformationResponse
import app.api2.StationApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

class AllItemsUseCase(
    private val repository: StationApi
) : ClassNameHolder() {
    /**
     * Adds only the inherited className to the repository call.
     */
    fun execute(): Flow<ViewState<GetMemberGameInformationResponse>> =
        repository.getMemberGameInformation(className)
}
