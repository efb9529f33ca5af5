/*
 * Declares a single Retrofit GET to /info with no parameters, returning GetBackendResponse.
 */
package com.lorberix.mea.pegasus.api

import api.dto.GetBackendResponse
import retrofit2.Call
import retrofit2.http.HTTP

interface BackendApi {

    @HTTP(method = "GET", hasBody = false, path = "/info")
    fun getBackendInfo(): Call<GetBackendResponse>
}
