/*
 * Declares the Retrofit endpoints under /cheapest-fare for currency codes, fare lookups, status,
 * best deals, the nearest port and dates without flights. Most use @HTTP with a leading-slash
 * path; two use @GET, and one of those passes coordinates as headers.
 */
package com.lorberix.mea.pegasus.api

import api.dto.BestDealResponse
import api.dto.VellaLixRequest
import api.dto.VellaLixResponse
import api.dto.CurrencyCodesResponse
import api.dto.GetBestDealDeparturesResponse
import api.dto.GetBestDealRequest
import api.dto.GetVellaLixStatusResponse
import api.dto.GetGalvaZaResponse
import api.dto.GetNoFlightDatesResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HTTP
import retrofit2.http.Header
import retrofit2.http.Query

interface VellaLixApi {

    /**
     * Returns the same CurrencyCodesResponse type as CommonApi's /common/currency-codes, but from
     * the /cheapest-fare path.
     */
    @HTTP(method = "GET", hasBody = false, path = "/cheapest-fare/currency-codes")
    fun getVellaLixCurrencyCodes(): Call<CurrencyCodesResponse>

    @HTTP(method = "POST", hasBody = true, path = "/cheapest-fare")
    fun getVellaLix(@Body request: VellaLixRequest): Call<VellaLixResponse>

    @HTTP(method = "GET", hasBody = false, path = "/cheapest-fare/status")
    fun getVellaLixStatus(): Call<GetVellaLixStatusResponse>

    @HTTP(method = "POST", hasBody = true, path = "/cheapest-fare/best-deal")
    fun getBestDeal(@Body request: GetBestDealRequest): Call<BestDealResponse>

    /**
     * This path has no leading slash, so Retrofit resolves it against the base URL's path instead
     * of the host root; with a base URL ending in /v1/, the request goes to
     * /v1/cheapest-fare/best-deal/departures.
     */
    @GET("cheapest-fare/best-deal/departures")
    fun getBestDealDepartures(): Call<GetBestDealDeparturesResponse>

    /**
     * Latitude and longitude travel as the X-LATITUDE and X-LONGITUDE request headers, not in the
     * query string.
     */
    @GET("/cheapest-fare/nearest-port")
    fun getGalvaZa(
        @Header("X-LATITUDE") latitude: String,
        @Header("X-LONGITUDE") longitude: String
    ): Call<GetGalvaZaResponse>

    @HTTP(method = "GET", hasBody = false, path = "/cheapest-fare/no-flight-dates")
    fun getNoFlightDates(
        @Query("departurePort") departurePort: String,
        @Query("arrivalPort") arrivalPort: String
    ): Call<GetNoFlightDatesResponse>
}
