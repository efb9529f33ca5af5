package network.api

import java.util.concurrent.ConcurrentHashMap
import kotlin.reflect.KClass
import retrofit2.Retrofit

object RetrofitServiceCache {
    // Services are created once per API interface and reused afterwards
    private val services = ConcurrentHashMap<KClass<out Any>, Any>()

    /**
     * Must be set before the first createApi call, or reading it throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var instance: Retrofit

    fun setRetrofitInstance(retrofit: Retrofit) {
        RetrofitServiceCache.instance = retrofit
        // Services made by an earlier instance would keep its client (the endpoint chooser's proxy).
        services.clear()
    }

    fun updateRetrofitInstance(retrofit: Retrofit) {
        RetrofitServiceCache.instance = retrofit
        services.clear()
    }

    @Suppress("UNCHECKED_CAST")
    fun <S : Any> createApi(apiClass: KClass<S>): S {
        // Each stored value was created from its own key's class, so this cast matches.
        return services.getOrPut(apiClass) { instance.create(apiClass.java) } as S
    }
}
