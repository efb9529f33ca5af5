package app.pnr.usecase

import api.dto.GetMemberGameInformationResponse
import app.api2.StationApi
import app.base2.ClassNameHolder
import app.common.result.ViewState
import tb0.e_2

class AllItemsUseCase(
    private val repository: StationApi
) : ClassNameHolder() {
    /**
     * No parameters: only the inherited className is passed to the repository.
     */
    fun execute(): e_2<ViewState<GetMemberGameInformationResponse>> =
        repository.getMemberGameInformation(className)
}
