package app.di2

import app.jaldebex.api.RetrofitProvider

/**
 * ApiModule builds CMSApi through this type. instance is read on every create.
 */
class ServiceFactory(private val retrofitClient: RetrofitProvider) {

    fun <T> create(api: Class<T>): T = retrofitClient.instance.create(api)

}
