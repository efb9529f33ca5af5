/*
 * Kotlinx-serialization helpers for JSON arrays: one adds an array of strings under a key in an
 * object builder, and the others encode an iterable element by element into a JSON array string or
 * decode such a string back into a typed list.
 */
package app.crypto

import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.buildJsonArray
import kotlinx.serialization.json.jsonObject

fun JsonObjectBuilder.putStringArray(key: String, values: Iterable<String>) = put(key, buildJsonArray {
    values.forEach { add(JsonPrimitive(it)) }
})

internal fun <T : Any> Json.encodeList(
    serializer: SerializationStrategy<T>,
    values: Iterable<T>,
): String = encodeToString(JsonArray.serializer(), buildJsonArray {
    values.forEach { add(encodeToJsonElement(serializer, it)) }
})

internal fun <T : Any> Json.decodeList(
    deserializer: DeserializationStrategy<T>,
    jsonString: String,
): List<T> = decodeFromString(JsonArray.serializer(), jsonString)
    .map { decodeFromJsonElement(deserializer, it.jsonObject) }
