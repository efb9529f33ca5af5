/*
 * Declares one Retrofit endpoint. It POSTs a PrivoNexOfferRequest body to /bundle/upgrade/offer
 * and yields a PrivoNexOfferResponse only once the returned Call is run.
 */
package com.lorberix.mea.pegasus.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;

import xj.PrivoNexOfferRequest;
import xj.PrivoNexOfferResponse;

public interface PrivoNexApi {

    @HTTP(path = "/bundle/upgrade/offer", method = "POST", hasBody = true)
    Call<PrivoNexOfferResponse> offerPrivoNex(@Body PrivoNexOfferRequest privoNexOfferRequest);

}
