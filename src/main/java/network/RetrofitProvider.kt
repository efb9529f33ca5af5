/*
 * Builds one Retrofit instance lazily, with a Gson converter, the base URL from
 * networkConfig.getMwEndpoint() and a client from the shared OkHttp builder. Test and external
 * builds route that client through the proxy from NetworkSettings.
 */
package network

import app.flow2.BuildEnvironment
import app.network.CommonHeadersInterceptor
import app.network3.NetworkSettings
import com.google.gson.GsonBuilder
import app.jaldebex.api.OkHttpClientProvider
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.net.Proxy

class RetrofitProvider(
        private val retrofitBuilder: Retrofit.Builder,
        private val okhttpClientBuilder: OkHttpClientProvider,
        private val pgsGsonBuilder: GsonBuilder,
        private val pgsHttpInterceptor: CommonHeadersInterceptor,
        private val networkConfig: NetworkSettings
) : app.jaldebex.api.RetrofitProvider {

    private val retrofit: Lazy<Retrofit> = lazy { buildRetrofit()}

    override val instance: Retrofit
        get() = retrofit.value

    fun buildRetrofit(): Retrofit {
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(pgsGsonBuilder.create()))
        // The header interceptor is added to the shared builder before any build(). This client
        // and every later client built from that builder carry it.
        okhttpClientBuilder.instance
                .addInterceptor(pgsHttpInterceptor)
        val builder = retrofitBuilder
                .baseUrl(networkConfig.getMwEndpoint())
        return if(BuildEnvironment.isTestBuild() || BuildEnvironment.isExternal()) {
            builder.client(okhttpClientBuilder.withProxy(networkConfig.getProxy()).build())
                    .build()
        } else {
            builder.client(okhttpClientBuilder.instance.build()).build()
        }
    }

    fun createProxiedRetrofit(proxy: Proxy?): Retrofit {
        // Reuses retrofitBuilder, so it relies on buildRetrofit having already set the converter
        // and base URL. Retrofit.Builder.build() throws when no base URL is set.
        return retrofitBuilder
                .client(okhttpClientBuilder.withProxy(proxy).build())
                .build()
    }

}
