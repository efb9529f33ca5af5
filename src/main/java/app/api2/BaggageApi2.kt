/*
 * Declares a single contract: given a CreateGoogleWalletJWTTokenRequest and a tag, return a Flow
 * of ViewState wrapping the token response.
 */
package app.api2

import api.dto.CreateGoogleWalletJWTTokenRequest
import api.dto.CreateGoogleWalletJWTTokenResponse
import app.common.result.ViewState
import kotlinx.coroutines.flow.Flow

interface BaggageApi2 {

    fun createGoogleWalletJwtToken(request: CreateGoogleWalletJWTTokenRequest, tag: String): Flow<ViewState<CreateGoogleWalletJWTTokenResponse>>

}
