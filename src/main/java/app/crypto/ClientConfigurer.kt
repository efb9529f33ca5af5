package app.crypto

import okhttp3.OkHttpClient

// Returns the builder unchanged.
object ClientConfigurer {

    /**
     * Callers can chain further setup on the returned instance.
     */
    fun configure(builder: OkHttpClient.Builder): OkHttpClient.Builder {
        return builder
    }

}
