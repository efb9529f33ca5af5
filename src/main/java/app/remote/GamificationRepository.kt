/*
 * Turns the gamification service's member game-information call, which takes no request object,
 * into a flow of view states that starts with Loading.
 */
package app.remote

import app.api2.StationApi
import app.common.error.ResultException
import app.common.result.ViewState
import api.dto.GetMemberGameInformationResponse
import app.network3.collectResult
import com.lorberix.mea.pegasus.api.GamificationApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GamificationRepository(private val api: GamificationApi) : StationApi {

    override fun getMemberGameInformation(tag: String): Flow<ViewState<GetMemberGameInformationResponse>> = flow {
        emit(ViewState.Loading)
        // A failed result becomes a ResultException paired with the tag, and a successful one
        // contributes only its data field.
        api.getMemberGameInformation().collectResult(
            onSuccess = { emit(ViewState.Success(it.data)) },
            onError = { emit(ViewState.Error(ResultException(it.error), tag)) }
        )
    }
}
