package app.crypto

import okhttp3.OkHttpClient

object HttpClientConfigurator {
    /** Settings every SDK upload client shares: an upload is a POST and is never retried silently. */
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder = builder.retryOnConnectionFailure(false)
}
