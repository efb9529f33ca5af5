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
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/** The app's own Gson set-up for its API. */
val appGson: Gson = GsonConfigWithFourArgs.provideGsonConfigFull(
    GsonConfig(), GsonBuilder(), BigDecimalAdapter(), LocalDateTimeAdapter(), LocalDateAdapter()
).create()

/** Starts the stand-in and builds one of the app's API interfaces on the endpoint the app's setting now holds. */
fun <T> appApi(context: Context, type: Class<T>): T {
    Backend.start(context)
    return Retrofit.Builder()
        .baseUrl(SharedPrefsNetworkConfig(context, Secrets()).getMwEndpoint())
        .addConverterFactory(GsonConverterFactory.create(appGson))
        .build().create(type)
}
