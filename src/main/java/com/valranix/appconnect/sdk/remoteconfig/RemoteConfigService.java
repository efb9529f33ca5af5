package com.valranix.appconnect.sdk.remoteconfig;

import com.valranix.appconnect.sdk.remoteconfig.response.RemoteConfigResponseModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/**
 * Retrofit service that fetches the remote configuration of an SDK key.
 */
public interface RemoteConfigService {

    @GET("remote-config/config/ANDROID/{sdkKey}")
    Call<RemoteConfigResponseModel> getRemoteConfig(@Path("sdkKey") String sdkKey);
}
