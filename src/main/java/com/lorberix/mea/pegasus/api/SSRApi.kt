/*
 * Declares the Retrofit endpoints for SSR work: availability checks and searches for equipment,
 * IFE and other SSRs, adding and deleting an SSR, and listing active bundles. Each method returns
 * an unexecuted Call that the caller runs with execute or enqueue. Every endpoint except the
 * bundle list is a POST carrying a request body.
 */
package com.lorberix.mea.pegasus.api

import api.dto.AddSsrRequest
import api.dto.CheckOtherSsrAvailabilityRequest
import api.dto.CheckOtherSsrAvailabilityResponse
import api.dto.DeleteSsrRequest
import api.dto.IfeAvailabilityRequest
import api.dto.IfeAvailabilityResponse
import api.dto.PnrIfeAvailabilityRequest
import api.dto.SearchEquipmentAvailabilityRequest
import api.dto.SearchEquipmentAvailabilityResponse
import api.dto.SearchOtherSsrAvailabilityRequest
import api.dto.SearchOtherSsrAvailabilityResponse
import api.dto.SelectedFlightsIfeAvailabilityRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface SSRApi {

    @HTTP(method = "POST", path = "/ssr/check-other-ssr-availability", hasBody = true)
    fun checkOtherSsrAvailability(@Body request: CheckOtherSsrAvailabilityRequest):
            Call<CheckOtherSsrAvailabilityResponse>

    /**
     * Call<Void> discards any response body, so the caller learns whether the add succeeded only
     * from the HTTP status.
     */
    @HTTP(method = "POST", path = "/ssr", hasBody = true)
    fun addSsr(@Body addSsrRequest: AddSsrRequest): Call<Void>

    @HTTP(method = "POST", path = "/ssr/equipment/availability", hasBody = true)
    fun searchEquipmentAvailability(@Body request: SearchEquipmentAvailabilityRequest):
            Call<SearchEquipmentAvailabilityResponse>

    @HTTP(method = "POST", path = "/ssr/ife/availability", hasBody = true)
    fun searchIfeAvailability(@Body request: IfeAvailabilityRequest): Call<IfeAvailabilityResponse>

    /**
     * This check and the PNR check below return no body, so their result is carried by the status
     * code alone.
     */
    @HTTP(method = "POST", path = "/ssr/ife/availability/segment", hasBody = true)
    fun checkSelectedFlightsIfeAvailability(@Body request: SelectedFlightsIfeAvailabilityRequest): Call<Void>

    @HTTP(method = "POST", path = "/ssr/ife/availability/pnr", hasBody = true)
    fun checkPnrIfeAvailability(@Body request: PnrIfeAvailabilityRequest): Call<Void>

    @HTTP(method = "POST", path = "/ssr/other-ssr-availability", hasBody = true)
    fun searchOtherSsrAvailability(@Body request: SearchOtherSsrAvailabilityRequest): Call<SearchOtherSsrAvailabilityResponse>

    /**
     * Deletion is sent as a POST to a delete path, not as an HTTP DELETE.
     */
    @HTTP(method = "POST", path = "/ssr/delete", hasBody = true)
    fun deleteSsr(@Body deleteSsrRequest: DeleteSsrRequest): Call<Void>

    /**
     * The result is typed Any, so the caller receives the converter's untyped value and must
     * inspect or cast it.
     */
    @HTTP(method = "GET", path = "/ssr/active-bundles")
    fun getActiveBundleList(): Call<Any>
}
