/*
 * Declares a single bodiless GET to check-version whose outcome is read from the HTTP status
 * alone.
 */
package com.lorberix.mea.pegasus.api

import retrofit2.Call
import retrofit2.http.HTTP

interface VersionApi {

    @HTTP(method = "GET", path = "/check-version")
    fun checkVersion(): Call<Void>
}
