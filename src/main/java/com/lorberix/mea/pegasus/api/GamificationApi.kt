/*
 * Declares a single Retrofit GET to /gamification/game-information with no parameters, returning
 * GetMemberGameInformationResponse.
 */
package com.lorberix.mea.pegasus.api

import api.dto.GetMemberGameInformationResponse
import retrofit2.Call
import retrofit2.http.HTTP

interface GamificationApi {
    @HTTP(method = "GET", hasBody = false, path = "/gamification/game-information")
    fun getMemberGameInformation(): Call<GetMemberGameInformationResponse>
}
