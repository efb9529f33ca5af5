package app.di5

import com.google.gson.JsonElement
import com.google.gson.JsonNull
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Serialises a value by its runtime class; a null value, type or context yields [JsonNull].
 */
internal class ObjectJsonSerializer<T> : JsonSerializer<T> {
    override fun serialize(src: T?, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement? =
        if (src != null && context != null && typeOfSrc != null) {
            // Uses the runtime class rather than the declared type, so fields of subclasses are
            // serialised too.
            context.serialize(src, src.javaClass)
        } else {
            JsonNull.INSTANCE
        }
}
