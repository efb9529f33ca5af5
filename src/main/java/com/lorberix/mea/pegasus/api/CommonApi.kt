/*
 * Declares the Retrofit endpoints under /common for reference lists (currencies, cities, group
 * types, countries, languages), flight status lookups and parameters. The list calls are GETs
 * without arguments, while the flight status and parameter calls are POSTs with a request body.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CountriesResponse
import api.dto.CurrencyCodesResponse
import api.dto.FlightNoSummary
import api.dto.FlightPortSummary
import api.dto.FlightStatusByListRequest
import api.dto.FlightStatusDetailedResponse
import api.dto.FlightStatusResponse
import api.dto.ParametersRequest
import api.dto.ParametersResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface CommonApi {
    @HTTP(method = "GET", hasBody = false, path = "/common/currency-codes")
    fun getCurrencyCodeList(): Call<CurrencyCodesResponse>

    /**
     * Cities, group types and languages are declared as Call<Any>, so there is no typed DTO and
     * callers must inspect whatever the converter produced.
     */
    @HTTP(method = "GET", hasBody = false, path = "/common/cities")
    fun getCityList(): Call<Any>

    @HTTP(method = "GET", hasBody = false, path = "/common/group-types")
    fun getGroupTypeList(): Call<Any>

    @HTTP(method = "GET", hasBody = false, path = "/common/countries")
    fun getCountryList(): Call<CountriesResponse>

    @HTTP(method = "GET", hasBody = false, path = "/common/languages")
    fun getLanguageList(): Call<Any>

    /**
     * Lookups by flight number and by port return the same FlightStatusResponse; only the list
     * lookup at /common/flight/list returns FlightStatusDetailedResponse.
     */
    @HTTP(method = "POST", hasBody = true, path = "/common/flight/no")
    fun getFlightStatusByNo(@Body flightNoSummary: FlightNoSummary): Call<FlightStatusResponse>

    @HTTP(method = "POST", hasBody = true, path = "/common/flight/port")
    fun getFlightStatusByPort(@Body flightPortSummary: FlightPortSummary): Call<FlightStatusResponse>

    @HTTP(method = "POST", hasBody = true, path = "/common/flight/list")
    fun getFlightStatusByList(@Body getFlightStatusRequest: FlightStatusByListRequest): Call<FlightStatusDetailedResponse>

    @HTTP(method = "POST", hasBody = true, path = "/common/parameters")
    fun getParameters(@Body parametersRequest: ParametersRequest): Call<ParametersResponse>
}
