/*
 * Declares Retrofit endpoints that look up bookings by number, by id, through a secured variant,
 * by ticket, or as full reservation details. All of them POST JSON bodies to slash-rooted paths
 * under /pnr-search. Several share request or response types, so one built request can serve more
 * than one lookup.
 */
package com.lorberix.mea.pegasus.api

import api.dto.FilteredPnrByIdRequest
import api.dto.FilteredPnrByNoRequest
import api.dto.FilteredPnrResponse
import api.dto.FilteredPnrSecuredResponse
import api.dto.ReservationDetailsRequest
import api.dto.ReservationDetailsResponse
import api.dto.ObteMexRequest
import api.dto.SearchTicketRequest
import api.dto.SearchTicketResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.POST

interface PnrSearchApi {

    /**
     * The filtered-by-number and secured lookups both take FilteredPnrByNoRequest, but the secured
     * one parses a FilteredPnrSecuredResponse instead of FilteredPnrResponse.
     */
    @HTTP(method = "POST", path = "/pnr-search/filtered", hasBody = true)
    fun getFilteredPnrByNo(@Body filteredPnrByNoRequest: FilteredPnrByNoRequest): Call<FilteredPnrResponse>

    @HTTP(method = "POST", path = "/pnr-search/filtered/id", hasBody = true)
    fun getFilteredPnrById(@Body filteredPnrByIdRequest: FilteredPnrByIdRequest): Call<FilteredPnrResponse>

    @HTTP(method = "POST", path = "/pnr-search/filtered/secured", hasBody = true)
    fun getFilteredPnrSecured(@Body filteredPnrSecuredRequest: FilteredPnrByNoRequest): Call<FilteredPnrSecuredResponse>

    /**
     * obteMex and getReservationDetails both return ReservationDetailsResponse.
     */
    @HTTP(method = "POST", path = "/pnr-search", hasBody = true)
    fun obteMex(@Body obteMexRequest: ObteMexRequest): Call<ReservationDetailsResponse>

    /**
     * Takes ReservationDetailsRequest, the same type OfferApi.revertOffer sends.
     */
    @HTTP(method = "POST", path = "/pnr-search/details", hasBody = true)
    fun getReservationDetails(@Body reservationDetailsRequest: ReservationDetailsRequest): Call<ReservationDetailsResponse>

    @POST("/pnr-search/ticket")
    fun obteMexWithTicket(@Body searchTicketRequest: SearchTicketRequest): Call<SearchTicketResponse>
}
