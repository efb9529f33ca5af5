/*
 * Declares Retrofit POST endpoints that check whether a booking can be deleted and then delete it,
 * each with its own request and response types.
 */
package com.lorberix.mea.pegasus.api

import api.dto.DeletePnrRequest
import api.dto.DeletePnrResponse
import api.dto.ValidateDeletePnrRequest
import api.dto.ValidateDeletePnrResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface PnrApi {

    @HTTP(method = "POST", path = "/pnr/delete", hasBody = true)
    fun deletePnr(@Body request: DeletePnrRequest): Call<DeletePnrResponse>

    /**
     * The validation has its own request and response types, so its result does not feed deletePnr
     * by type.
     */
    @HTTP(method = "POST", path = "/pnr/delete/validate", hasBody = true)
    fun validateDeletePnr(@Body deletePnrValidateRequest: ValidateDeletePnrRequest): Call<ValidateDeletePnrResponse>
}
