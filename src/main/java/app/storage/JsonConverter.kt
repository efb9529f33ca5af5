package app.storage

import app.date.DateFormatType
import app.gson.LocalDateTimeAdapter
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import java.lang.reflect.Type
import java.time.LocalDateTime

class JsonConverter {
    private val plainGson: Gson by lazy { createPlainGson() }

    private val dateGson: Gson by lazy { createDateGson() }

    companion object {
        private fun createPlainGson() = Gson()

        /**
         * Dates use the GSON pattern, and LocalDateTime goes through LocalDateTimeAdapter.
         */
        private fun createDateGson() = GsonBuilder()
                .setDateFormat(DateFormatType.GSON.pattern)
                .registerTypeAdapter(LocalDateTime::class.java, LocalDateTimeAdapter())
                .create()
    }

    /**
     * Attempts to deserialize JSON string with date aware gson, if it fails, attempts again with a plain gson as a fallback.
     *
     */
    fun <T> fromJsonOrNull(json: String?, type: Type?): T? = runCatching { dateGson.fromJson<T>(json, type) }
            .let { result ->
                if (result.isFailure) {
                    // Retried with plain Gson only when the date-aware parse throws.
                    runCatching { plainGson.fromJson<T>(json, type) }
                } else {
                    result
                }
            }.let {
                if (it.isFailure) {
                    // Null if both parsers throw. A parse that succeeds with null, such as null
                    // input, also ends here as null.
                    null
                } else {
                    it.getOrNull()
                }
            }

    /**
     * Attempts to deserialize JSON string with date aware gson, if it fails, attempts again with a plain gson as a fallback.
     * If it fails again, returns the given default value.
     *
     */
    fun <T> fromJsonOrDefault(json: String?, type: Type?, defValue: T): T = runCatching { dateGson.fromJson<T>(json, type) }
            .let { result ->
                if (result.isFailure) {
                    runCatching { plainGson.fromJson<T>(json, type) }
                } else {
                    result
                }
            }.let {
                if (it.isFailure) {
                    defValue
                } else {
                    // Failure was already handled, so this doesn't throw. A successful null parse
                    // is returned as null, not replaced by defValue.
                    it.getOrThrow()
                }
            }

    /**
     * Serializes object into JSON string with date aware gson
     *
     */
    fun <T> toJson2(value: T): String = dateGson.toJson(value)
}
