/*
 * Declares one Retrofit GET for /port-matrix, where a null lastUpdatedDateTime leaves the query
 * parameter out entirely and a value such as 42 adds ?lastUpdatedDateTime=42.
 */
package com.lorberix.mea.pegasus.api

import api.dto.PortMatrixResponse

import retrofit2.Call
import retrofit2.http.HTTP
import retrofit2.http.Query

interface PortMatrixApi {

    @HTTP(method = "GET", path = "/port-matrix")
    fun getPortMatrix(
        @Query("lastUpdatedDateTime") lastUpdatedDateTime: Long?
    ): Call<PortMatrixResponse>
}
