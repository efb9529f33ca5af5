/*
 * Declares one Retrofit endpoint. It POSTs a ServiceFeeRequest body to /flights/servicefee, and
 * the returned Call sends nothing until it is executed or enqueued.
 */
package com.lorberix.mea.pegasus.api;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.HTTP;

import xj.ServiceFeeRequest;
import xj.ServiceFeeResponse;

public interface FlightsApi {

    @HTTP(path = "/flights/servicefee", method = "POST", hasBody = true)
    Call<ServiceFeeResponse> calculateServiceFee(@Body ServiceFeeRequest serviceFeeRequest);

}
