package remote

import app.flow2.BuildEnvironment
import app.jaldebex.api.OkHttpClientProvider
import app.network.CommonHeadersInterceptor
import app.network3.NetworkSettings
import com.google.gson.GsonBuilder
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The Retrofit of the airline's own API, the counterpart of the CMS one (RetrofitProviderImpl):
 * the same builder and client, with the common headers instead of the CMS URL rewriting, aimed at
 * the selected API endpoint. Built on first use.
 */
class PgsRetrofitClient(
    private val retrofitBuilder: Retrofit.Builder,
    private val okhttpClient: OkHttpClientProvider,
    private val gsonBuilder: GsonBuilder,
    private val commonHeadersInterceptor: CommonHeadersInterceptor,
    private val networkConfig: NetworkSettings,
) {
    val instance: Retrofit by lazy {
        okhttpClient.getInstance().addInterceptor(commonHeadersInterceptor)
        retrofitBuilder
            .addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()))
            .baseUrl(networkConfig.sessionId)
            .client(
                if (BuildEnvironment.isTestBuild() || BuildEnvironment.isExternal()) {
                    okhttpClient.withProxy(networkConfig.proxy).build()
                } else {
                    okhttpClient.getInstance().build()
                }
            )
            .build()
    }
}
