package app.remote

import api.dto.InviteMemberResponse
import app.api2.CampaignApi2
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.BolbolApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class InvitationRepository(private val api: BolbolApi) : CampaignApi2 {

    override fun inviteMember(tag: String): Flow<ViewState<InviteMemberResponse>> = flow {
        emit(ViewState.Loading)
        api.inviteMember().collectResult(
            onSuccess = { emit(ViewState.Success(it.data)) },
            onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }
}
