/*
 * Creates Retrofit service implementations, reading the provider's instance anew on every call.
 */
package app.di2

import app.jaldebex.api.RetrofitProvider

class MotionEvent2(private val retrofitClient: RetrofitProvider) {

    fun <T> create(api: Class<T>): T = retrofitClient.instance.create(api)
}
