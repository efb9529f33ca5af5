package app.di2

import app.jaldebex.api.RetrofitProvider

/**
 * instance is asked again on every create call, and nothing is cached here.
 */
class CategoryModel(private val retrofitClient: RetrofitProvider) {

    fun <T> create(api: Class<T>): T = retrofitClient.instance.create(api)

}
