/*
 * Declares the Retrofit endpoints under /masterpass that both return
 * BaseMasterpassTokenIdResponse. One retrieves a token id without a phone number and one calls
 * /masterpass/unlink, each from its own request body.
 */
package com.lorberix.mea.pegasus.api

import api.dto.BaseMasterpassTokenIdResponse
import api.dto.RetrieveTokenIdWithoutPhoneNumberRequest
import api.dto.RetrieveUnlinkedTokenIdRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface MasterpassApi {

    @HTTP(method = "POST", hasBody = true, path = "/masterpass/retrieve-token")
    fun retrieveTokenIdWithoutPhoneNumber(@Body request: RetrieveTokenIdWithoutPhoneNumberRequest): Call<BaseMasterpassTokenIdResponse>

    @HTTP(method = "POST", hasBody = true, path = "/masterpass/unlink")
    fun retrieveUnlinkedTokenId(@Body request: RetrieveUnlinkedTokenIdRequest): Call<BaseMasterpassTokenIdResponse>
}
