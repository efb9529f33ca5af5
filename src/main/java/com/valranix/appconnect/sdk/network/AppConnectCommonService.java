package com.valranix.appconnect.sdk.network;

import okhttp3.ResponseBody;

import retrofit2.Call;

import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AppConnectCommonService {

    /**
     * Retrieve image data by its url
     *
     * @param url image url
     */
    @GET
    Call<ResponseBody> retrieveImageData(@Url String url);
}
