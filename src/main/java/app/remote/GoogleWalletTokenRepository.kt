package app.remote

import app.api2.BaggageApi2
import app.common.error.ResultException
import app.common.result.ViewState
import app.network3.collectResult
import api.dto.CreateGoogleWalletJWTTokenRequest
import api.dto.CreateGoogleWalletJWTTokenResponse
import com.lorberix.mea.pegasus.api.GoogleWalletCreateJWTApi
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class GoogleWalletTokenRepository(private val googleWalletApi: GoogleWalletCreateJWTApi) : BaggageApi2 {
    override fun createGoogleWalletJwtToken(
        request: CreateGoogleWalletJWTTokenRequest,
        tag: String
    ): Flow<ViewState<CreateGoogleWalletJWTTokenResponse>> = flow {
        // No Loading is emitted here, unlike the Masterpass requests, so collectors see only Error
        // or Success, and only Error carries the tag.
        googleWalletApi.createGoogleWalletJWTToken(request).collectResult(
            onError = {
                emit(ViewState.Error(exception = ResultException(it.error),tag=tag))
            },
            onSuccess = {
                emit(ViewState.Success(it.data))
            }
        )
    }
}
