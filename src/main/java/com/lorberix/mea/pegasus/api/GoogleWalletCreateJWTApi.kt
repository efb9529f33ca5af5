/*
 * Declares a single Retrofit endpoint that posts a CreateGoogleWalletJWTTokenRequest to
 * /google-wallet/create-jwt-token and converts the reply to CreateGoogleWalletJWTTokenResponse.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CreateGoogleWalletJWTTokenRequest
import api.dto.CreateGoogleWalletJWTTokenResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface GoogleWalletCreateJWTApi {

    @HTTP(method = "POST", hasBody = true, path = "/google-wallet/create-jwt-token")
    fun createGoogleWalletJWTToken(@Body request: CreateGoogleWalletJWTTokenRequest): Call<CreateGoogleWalletJWTTokenResponse>
}
