/*
 * Supplies one Retrofit instance for the OAuth API. It is built from the injected builder with a
 * Gson converter and a fixed base URL, and only when first requested.
 */
package huawei.clients

import app.jaldebex.api.RetrofitProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class OauthRetrofitHolder(
    private val retrofitBuilder: Retrofit.Builder
) : RetrofitProvider {

    /**
     * Lazy, so the builder is configured and built once, and every read of instance returns that
     * same object.
     */
    private val retrofit by lazy { buildRetrofit() }

    override val instance: Retrofit
        get() = retrofit

    private fun buildRetrofit(): Retrofit = retrofitBuilder
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl("https://oauth-login.cloud.huawei.com/oauth2/v3/")
        .build()
}
