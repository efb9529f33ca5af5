/*
 * Declares the Retrofit endpoints under /checkin, each posting a request body. The selected-flight
 * search and the final POST to the bare /checkin path both return CheckinFlight, the same type the
 * barcode retrievals return.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CheckinFlight
import api.dto.CheckinFlightSearchRequest
import api.dto.CheckinSearchResponse
import api.dto.CheckinVisaAllowanceRequest
import api.dto.CheckinVisaAllowanceResponse
import api.dto.CompleteCheckinRequest
import api.dto.ControlCheckinRequest
import api.dto.ControlCheckinResponse
import api.dto.ObteMexRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface CheckinApi {

    /**
     * The body here is an ObteMexRequest; CheckinFlightSearchRequest is used only by the
     * selected-flight call below.
     */
    @HTTP(method = "POST", hasBody = true, path = "/checkin/search")
    fun retrieveCheckinFlights(@Body obteMexRequest: ObteMexRequest): Call<CheckinSearchResponse>

    @HTTP(method = "POST", hasBody = true, path = "/checkin/selected-flight-search")
    fun retrieveCheckinSelectedFlight(@Body checkinFlightSearchRequest: CheckinFlightSearchRequest): Call<CheckinFlight>

    @HTTP(method = "POST", hasBody = true, path = "/checkin/visa-allowance")
    fun getVisaAllowance(@Body request: CheckinVisaAllowanceRequest): Call<CheckinVisaAllowanceResponse>

    /**
     * ControlCheckinRequest goes to /checkin/control, and the reply converts to
     * ControlCheckinResponse rather than a CheckinFlight.
     */
    @HTTP(method = "POST", hasBody = true, path = "/checkin/control")
    fun controlCheckinData(@Body request: ControlCheckinRequest): Call<ControlCheckinResponse>

    @HTTP(method = "POST", hasBody = true, path = "/checkin")
    fun completeCheckin(@Body request: CompleteCheckinRequest): Call<CheckinFlight>
}
