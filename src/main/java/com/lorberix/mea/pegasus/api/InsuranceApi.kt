/*
 * Declares the Retrofit endpoints under /insurance that add, read and delete insurance; reading
 * and deleting are keyed by pnrId in the URL path.
 */
package com.lorberix.mea.pegasus.api

import api.dto.AddInsuranceRequest
import api.dto.AddInsuranceResponse
import api.dto.GetInsuranceResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Path
import retrofit2.http.Query

interface InsuranceApi {

    @HTTP(method = "POST", hasBody = true, path = "/insurance")
    fun addInsurance(@Body request: AddInsuranceRequest): Call<AddInsuranceResponse>

    /**
     * passengerCount is a String query parameter, so callers convert the number themselves; for
     * example, 2 becomes ?passengerCount=2.
     */
    @HTTP(method = "GET", hasBody = false, path = "/insurance/{pnrId}")
    fun getInsurance(
        @Path("pnrId") pnrId: String,
        @Query("passengerCount") passengerCount: String
    ): Call<GetInsuranceResponse>

    /**
     * Deletion is a POST with an optional body; when the body is omitted, Kotlin passes a new
     * Any().
     */
    @HTTP(method = "POST", hasBody = true, path = "/insurance/delete/{pnrId}")
    fun deleteInsurance(
        @Path("pnrId") pnrId: String,
        @Body request: Any = Any()
    ): Call<Void>
}
