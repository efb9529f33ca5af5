/*
 * Declares a supplier exposing one read-only Retrofit instance.
 */
package app.jaldebex.api

import retrofit2.Retrofit

interface RetrofitProvider {
    val instance: Retrofit
}
