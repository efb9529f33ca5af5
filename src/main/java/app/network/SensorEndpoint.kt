package app.network

import app.network3.RetrofitProvider

/**
 * The endpoints whose requests carry the bot-detection sensor data: logging in and registering,
 * with a password or a social media account. Each path is resolved against the API base URL the
 * way Retrofit resolves the endpoint's own path, so a leading slash starts from the host root.
 */
enum class SensorEndpoint(private val relativePath: String) {
    LOGIN("member/login"),
    REGISTRATION("/registration"),
    SOCIAL_MEDIA_LOGIN("/social-media/login"),
    SOCIAL_MEDIA_REGISTRATION("/social-media/registration");

    /** The full path, with a leading slash and no query, e.g. "/api/member/login". */
    fun path(): String = RetrofitProvider.getBaseUrl().resolve(relativePath)?.encodedPath ?: relativePath

    companion object {
        fun all(): List<SensorEndpoint> = values().toList()
    }
}
