package com.lorberix.mea.pegasus.api

import api.dto.PassbookListRequest

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface PassBookApi {

    /**
     * The result is typed Any, so callers get whatever untyped value the configured converter
     * produces and must cast it themselves.
     */
    @HTTP(method = "POST", path = "/passbook/list", hasBody = true)
    fun getPassbookList(@Body request: PassbookListRequest):Call<Any>
}
