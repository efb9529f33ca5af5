/*
 * Declares the Retrofit endpoints under /documents that fetch the Apis type list for a request and
 * save Apis data.
 */
package com.lorberix.mea.pegasus.api

import api.dto.GetApisTypeListRequest
import api.dto.GetApisTypeListResponse
import api.dto.SaveApisRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface DocumentsApi {

    @HTTP(method = "POST", hasBody = true, path = "/documents/get-apis-types")
    fun getApisTypeList(@Body getApisTypeListRequest: GetApisTypeListRequest): Call<GetApisTypeListResponse>

    /**
     * Save returns Call<Void>, so only the HTTP status signals success.
     */
    @HTTP(method = "POST", hasBody = true, path = "/documents/save-apis")
    fun saveApis(@Body saveApisRequest: SaveApisRequest): Call<Void>
}
