/*
 * Supplies one Retrofit instance for the wallet pass API. It is built on first access from the
 * injected builder with a Gson converter and a fixed base URL.
 */
package huawei.clients

import app.jaldebex.api.RetrofitProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class WalletRetrofitHolder constructor(private val retrofitBuilder: Retrofit.Builder) : RetrofitProvider {

    /**
     * Lazy, so the builder is only configured and built once, and all later reads of instance
     * share the result.
     */
    private val retrofit by lazy { buildRetrofit() }

    override val instance: Retrofit
        get() = retrofit

    private fun buildRetrofit(): Retrofit = retrofitBuilder
        .addConverterFactory(GsonConverterFactory.create())
        .baseUrl("https://wallet-passentrust-dre.cloud.huawei.eu/hmspass/v1/")
        .build()

}
