/*
 * Declares the Retrofit ticketing endpoints: splitting a PNR, fetching receipts, travel documents
 * and e-tickets, and calculating a ticket for a PNR. Only the split call has a typed response.
 */
package com.lorberix.mea.pegasus.api

import api.dto.CalculateTicketPnrRequest
import api.dto.GetEticketRequest
import api.dto.GetTravelDocumentRequest
import api.dto.ReceiptRequest
import api.dto.SplitPnrRequest
import api.dto.SplitPnrResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP

interface TicketingApi {

    @HTTP(method = "POST", path = "/ticketing/split", hasBody = true)
    fun splitPnr(@Body splitPnrRequest: SplitPnrRequest): Call<SplitPnrResponse>

    /**
     * The receipt, calculate, travel-document and e-ticket calls are typed Any, so callers receive
     * the converter's untyped value.
     */
    @HTTP(method = "POST", path = "/ticketing/receipt", hasBody = true)
    fun getReceipt(@Body receiptRequest: ReceiptRequest): Call<Any>

    @HTTP(method = "POST", path = "/ticketing/calculate", hasBody = true)
    fun calculateTicketPnr(@Body calculateTicketPnrRequest: CalculateTicketPnrRequest): Call<Any>

    @HTTP(method = "POST", path = "/ticketing/travel-documents", hasBody = true)
    fun getTravelDocument(@Body getTravelDocumentRequest: GetTravelDocumentRequest): Call<Any>

    @HTTP(method = "POST", path = "/ticketing/e-ticket", hasBody = true)
    fun getEticket(@Body getEticketRequest: GetEticketRequest): Call<Any>
}
