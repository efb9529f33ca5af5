/*
 * Retrofit declarations for fetching SDK details, requesting a trigger and posting tracking data.
 * Each method returns an unexecuted Call that the caller must enqueue or execute.
 */
package co.lanralia.feedback.data.network

import app.widget2.MobileCache
import app.widget2.TriggerCache
import java.util.HashMap
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ApiService {
    /**
     * Sends fixed origin and referrer headers, with the app id and access key as query parameters.
     */
    @GET("/public/v1/mobile_sdks/code/detail")
    @Headers("origin: www.google.com", "referrer: www.google.com")
    fun getSdkDetail(
        @Query("app_id") appId: String,
        @Query("access_key") accessKey: String
    ): Call<MobileCache>

    @POST("/public/v1/mobile_sdks/code/trigger")
    @Headers("Content-Type: application/json")
    fun getTrigger(
        @Query("app_id") appId: String,
        @Query("access_key") accessKey: String,
        @Query("flow_id") flowId: String?,
        @Body data: HashMap<String, Any?>
    ): Call<TriggerCache>

    /**
     * With encoded = true, fullUrl is inserted without escaping, so callers must pass an
     * already-encoded path or URL.
     */
    @POST("{fullUrl}")
    @Headers("Content-Type: application/json")
    fun getTrack(@Path(value = "fullUrl", encoded = true) fullUrl: String, @Body data: HashMap<String, Any?>): Call<Any>
}
