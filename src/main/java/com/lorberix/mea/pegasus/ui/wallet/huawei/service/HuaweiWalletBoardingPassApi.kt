/*
 * Declares a Retrofit endpoint that POSTs a FlightModelRequest to flight/model, with Authorization
 * and Content-Type headers supplied by the caller, and returns a Call for a JSONObject.
 */
package com.lorberix.mea.pegasus.ui.wallet.huawei.service

import b80.FlightModelRequest
import org.json.JSONObject
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface HuaweiWalletBoardingPassApi {

    @POST("flight/model")
    fun createFlightModel(
        @Body flight: FlightModelRequest,
        @Header("Authorization") authToken: String,
        @Header("Content-Type") contentType: String
    ): Call<JSONObject>
}
