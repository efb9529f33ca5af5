/*
 * Exposes the member invitation call as a flow of view states, passing no request data and
 * reporting the outcome the same way as the other repositories.
 */
package app.remote

import api.dto.InviteMemberResponse
import app.api2.CampaignApi2
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.BolbolApi
import kotlinx.coroutines.flow.flow

class BolbolRepository(private val bolbolApi: BolbolApi): CampaignApi2 {
    override fun inviteMember(tag: String) = flow<ViewState<InviteMemberResponse>> {
        emit(ViewState.Loading)
        // Nothing is sent until the flow is collected, and each collection emits Loading and then
        // issues a new invitation call.
        bolbolApi.inviteMember().collectResult(
            onSuccess = { emit(ViewState.Success(it.data)) },
            onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }
}
