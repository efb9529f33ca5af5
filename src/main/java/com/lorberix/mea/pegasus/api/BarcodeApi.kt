/*
 * Declares the Retrofit endpoints under /barcode for retrieving, sending and listing stored
 * barcodes. Both retrieval calls yield a CheckinFlight: one from a request body and one from an
 * encrypted path segment.
 */
package com.lorberix.mea.pegasus.api

import api.dto.BarcodeSendResponse
import api.dto.CheckinFlight
import api.dto.RetrieveBarcodeRequest
import api.dto.RetrieveStoredBarcodesRequest
import api.dto.RetrieveStoredBarcodesResponse
import api.dto.SendBarcodeByPnrRequest
import api.dto.SendBarcodeRequest
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.HTTP
import retrofit2.http.Path

interface BarcodeApi {

    @HTTP(method = "POST", hasBody = true, path = "/barcode")
    fun retrieveBarcode(@Body request: RetrieveBarcodeRequest): Call<CheckinFlight>

    /**
     * encryptedText is substituted into the path, and Retrofit URL-encodes it by default, so
     * characters such as / are escaped rather than splitting the path.
     */
    @HTTP(method = "GET", hasBody = false, path = "/barcode/{encryptedText}")
    fun retrieveBarcodeEncrypted(@Path("encryptedText") encryptedText: String): Call<CheckinFlight>

    @HTTP(method = "POST", hasBody = true, path = "/barcode/send")
    fun sendBarcode(@Body request: SendBarcodeRequest): Call<BarcodeSendResponse>

    @HTTP(method = "POST", hasBody = true, path = "/barcode/storage")
    fun retrieveStoredBarcodes(@Body request: RetrieveStoredBarcodesRequest): Call<RetrieveStoredBarcodesResponse>

    /**
     * Call<Void> discards any response body, so success or failure comes only from the HTTP
     * status.
     */
    @HTTP(method = "POST", hasBody = true, path = "/barcode/send/pnr")
    fun sendBarcodeByPnr(@Body request: SendBarcodeByPnrRequest): Call<Void>
}
