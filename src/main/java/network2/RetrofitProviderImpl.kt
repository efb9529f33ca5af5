/*
 * Builds a Retrofit instance once, on first access, with a Gson converter, the CMS base URL and an
 * OkHttp client from the shared provider. Test and external builds route that client through the
 * configured proxy, and other builds use the shared builder as it is.
 */
package network2

import app.jaldebex.api.OkHttpClientProvider
import app.jaldebex.api.RetrofitProvider
import app.flow2.BuildEnvironment
import app.network.BaseUrlInterceptor
import app.network3.NetworkSettings
import com.google.gson.GsonBuilder
import java.net.Proxy
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class RetrofitProviderImpl(
    private val retrofitBuilder: Retrofit.Builder,
    private val okhttpClient: OkHttpClientProvider,
    private val gsonBuilder: GsonBuilder,
    private val cmsHttpInterceptor: BaseUrlInterceptor,
    private val networkConfig: NetworkSettings,
) : RetrofitProvider {

    private val lazyRetrofit = lazy { buildRetrofit() }

    override val instance: Retrofit
        get() = lazyRetrofit.value

    /**
     * Reuses the shared Retrofit builder, so the converter and base URL it gets come from
     * buildRetrofit only if instance was read first.
     */
    fun createRetrofit(proxy: Proxy?): Retrofit {
        return retrofitBuilder
            .client(okhttpClient.withProxy(proxy).build())
            .build()
    }

    private fun buildRetrofit(): Retrofit {
        val gson = gsonBuilder.create()
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson))
        // The interceptor is added to the shared builder before either branch builds a client, so
        // both clients carry it.
        okhttpClient.instance.addInterceptor(cmsHttpInterceptor)
        return retrofitBuilder
            .baseUrl(networkConfig.getCmsEndpoint())
            .client(
                if (BuildEnvironment.isTestBuild() || BuildEnvironment.isExternal()) {
                    okhttpClient
                        .withProxy(networkConfig.getProxy())
                        .build()
                } else {
                    okhttpClient.instance.build()
                }
            )
            .build()
    }
}
