/*
 * Declares the Retrofit endpoints under /hes. One asks whether a Hes code is required and leaves
 * its untyped Call<Any> result to the caller; the other validates a code and reports only through
 * the HTTP status of its Call<Void>.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CheckHesCodeRequiredRequest
import api.dto.ValidateHesCodeRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface HesApi {

    @HTTP(method = "POST", hasBody = true, path = "/hes/check-code-required")
    fun checkHesCodeRequired(@Body request: CheckHesCodeRequiredRequest): Call<Any>

    @HTTP(method = "POST", hasBody = true, path = "/hes/validate-code")
    fun validateHesCode(@Body request: ValidateHesCodeRequest): Call<Void>
}
