package backend

import android.content.Context
import app.gson.BigDecimalAdapter
import app.gson.GsonConfig
import app.gson.GsonConfigWithFourArgs
import app.gson.LocalDateAdapter
import app.gson.LocalDateTimeAdapter
import app.network3.SharedPrefsNetworkConfig
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.lorberix.mea.pegasus.Secrets
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's own Gson set-up for its API. */
val appGson: Gson = GsonConfigWithFourArgs.provideGsonConfigFull(
    GsonConfig(), GsonBuilder(), BigDecimalAdapter(), LocalDateTimeAdapter(), LocalDateAdapter()
).create()

/**
 * Starts the stand-in and builds one of the app's API interfaces on the endpoint the app's setting
 * now holds; with a member's session token, calls carry it as the app's header does.
 */
fun <T> appApi(context: Context, type: Class<T>, token: String? = null): T {
    Backend.start(context)
    val client = OkHttpClient.Builder().addInterceptor { chain ->
        chain.proceed(chain.request().newBuilder().apply { token?.let { header("X-FF-TOKEN", it) } }.build())
    }.build()
    return Retrofit.Builder()
        .baseUrl(SharedPrefsNetworkConfig(context, Secrets()).getMwEndpoint())
        .client(client)
        .addConverterFactory(GsonConverterFactory.create(appGson))
        .build().create(type)
}
