package app.network3

import kotlin.reflect.KClass
import java.util.concurrent.ConcurrentHashMap
import okhttp3.HttpUrl
import retrofit2.Retrofit

/**
 * Provides [Retrofit] api instances, creating each api class once and caching it
 */
object RetrofitProvider {
    private lateinit var retrofit: Retrofit

    private lateinit var apisClass: MutableMap<KClass<*>, Any>

    private lateinit var networkConfig: NetworkSettings

    /**
     * configure must run first, or the lateinit fields throw. The cache is read once, so an api
     * stays found when setRetrofit swaps the cache meanwhile.
     */
    fun <S : Any> getApi(apiClass: KClass<S>): S {
        @Suppress("UNCHECKED_CAST")
        return apisClass.getOrPut(apiClass) { retrofit.create(apiClass.java) } as S
    }

    /** The other names the callers reach the same lookup by. */
    inline fun <reified S : Any> getApi(): S = getApi(S::class)

    fun <S : Any> api(apiClass: KClass<S>): S = getApi(apiClass)

    fun <S : Any> create(apiClass: KClass<S>): S = getApi(apiClass)

    fun <S : Any> createService(apiClass: KClass<S>): S = getApi(apiClass)

    fun <S : Any> getService(apiClass: KClass<S>): S = getApi(apiClass)

    /** This object itself, for callers that go through RetrofitProvider.instance. */
    @get:JvmName("instanceValue")
    val instance: RetrofitProvider
        get() = this

    fun getInstance(): RetrofitProvider = this

    internal fun getBaseUrl(): HttpUrl {
        return retrofit.baseUrl()
    }

    fun configure(networkConfig: NetworkSettings, instance: Retrofit) {
        this.networkConfig = networkConfig
        this.retrofit = instance
        this.apisClass = ConcurrentHashMap()
    }

    /**
     * Cached apis are dropped, so later lookups are built on the new instance.
     */
    fun setRetrofit(instance: Retrofit) {
        this.retrofit = instance
        this.apisClass = ConcurrentHashMap()
    }
}
