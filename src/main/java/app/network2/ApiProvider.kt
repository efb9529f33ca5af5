/*
 * Holds a single lazily created Retrofit ApiService for the process. getInstance uses
 * double-checked locking on a volatile field, so the constructor runs at most once once the
 * instance is set. The service is built only when LanraliaSdk.manager and its apiUrl are both
 * non-null; otherwise apiService stays null. An empty apiUrl falls back to baseUrl, which
 * therefore has to be set before the first getInstance call.
 */
package app.network2

import co.lanralia.feedback.data.network.ApiService
import app.share.LanraliaSdk
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class ApiProvider {
    internal var apiService: ApiService? = null
        private set

    private constructor() {
        LanraliaSdk.manager?.also { notNullableInstance ->
            notNullableInstance.apiUrl?.also { notNullableApiUrl ->
                apiService = Retrofit.Builder()
                    .client(createHttpClientBuilder().build())
                    .baseUrl(if (notNullableApiUrl.isEmpty()) baseUrl else notNullableApiUrl)
                    .addConverterFactory(
                        GsonConverterFactory.create(
                            createGson()
                        )
                    )
                    .build()
                    .create(ApiService::class.java)
            }
        }
    }

    /**
     * Serializes nulls and maps field names to UpperCamelCase, so a field named userName becomes
     * "UserName" in the JSON.
     */
    private fun createGson(): Gson = GsonBuilder()
        .enableComplexMapKeySerialization()
        .serializeNulls()
        .setFieldNamingPolicy(FieldNamingPolicy.UPPER_CAMEL_CASE)
        .create()

    /**
     * Connect and read each time out after 30 seconds.
     */
    private fun createHttpClientBuilder(): OkHttpClient.Builder =
        OkHttpClient().newBuilder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)


    companion object {
        @Volatile
        private var instance: ApiProvider? = null
        // Read only while the single instance is being constructed, so later changes do not affect
        // an existing service.
        var baseUrl = ""

        fun getInstance(): ApiProvider {
            return instance ?: synchronized(this) {
                instance ?: ApiProvider().also { instance = it }
            }
        }
    }
}
