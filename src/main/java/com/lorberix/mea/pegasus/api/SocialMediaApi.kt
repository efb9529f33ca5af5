/*
 * Declares the Retrofit endpoints for social-media accounts: registering and logging in with one,
 * linking and unlinking an account, and listing linked accounts. Each call stays unexecuted until
 * the caller runs it.
 */
package com.lorberix.mea.pegasus.api

import api.dto.LoginResponse2
import api.dto.RegisterResponse2
import api.dto.SocialLoginRequest
import api.dto.SocialMediaAccount
import api.dto.SocialRegisterRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface SocialMediaApi {

    @HTTP(method = "POST", path = "/social-media/registration", hasBody = true)
    fun registerForSocialMedia(@Body request: SocialRegisterRequest):
             Call<RegisterResponse2>

    @HTTP(method = "POST", path = "/social-media/login", hasBody = true)
    fun loginWithSocialMediaAccount(@Body request: SocialLoginRequest): Call<LoginResponse2>

    @HTTP(method = "POST", path = "/social-media", hasBody = true)
    fun addSocialMediaAccount(@Body request: SocialMediaAccount): Call<Void>

    @HTTP(method = "DELETE", path = "/social-media", hasBody = true)
    fun deleteSocialMediaAccount(@Body request: SocialMediaAccount): Call<Void>

    @HTTP(method = "GET", path = "/social-media")
    fun getSocialMediaAccountList(): Call<Any>
}
