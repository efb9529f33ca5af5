/*
 * Builds Retrofit API implementations, reading the provider's instance again on each call.
 */
package app.di2

import app.jaldebex.api.RetrofitProvider

class FareItem(private val retrofitClient: RetrofitProvider) {

    fun <T> create(api: Class<T>): T = retrofitClient.instance.create(api)

}
