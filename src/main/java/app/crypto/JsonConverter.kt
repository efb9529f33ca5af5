/*
 * Converts values to and from JSON text with one shared Gson instance. It also turns arbitrary
 * input into kotlinx JsonArray or JsonObject trees. When input is neither a tree nor a String,
 * Gson's output is fed to the kotlinx parser.
 */
package app.crypto

import app.di5.JsonElementSerializer
import app.di5.ObjectJsonSerializer
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.belnevio.sse.models.IApplicationObject
import java.lang.reflect.Type
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class JsonConverter {

    companion object {
        /**
         * Every instance shares this object. Nulls are written as explicit null fields, HTML
         * characters are left unescaped, and adapters cover IApplicationObject and kotlinx
         * JsonElement values.
         */
        private val sharedGson: Gson = GsonBuilder()
            .disableHtmlEscaping()
            .serializeNulls()
            .registerTypeAdapter(IApplicationObject::class.java, ObjectJsonSerializer<IApplicationObject>())
            .registerTypeAdapter(JsonElement::class.java, JsonElementSerializer())
            .create()
    }

    val json = Json

    /**
     * Pass typeOfSrc for generic values whose type arguments Gson cannot see at runtime.
     */
    fun <T> toJson(obj: T, typeOfSrc: Type? = null): String {
        return if (typeOfSrc != null) {
            gson.toJson(obj, typeOfSrc)
        } else {
            gson.toJson(obj)
        }
    }

    fun <T> fromJson(json: String, type: Type): T {
        return gson.fromJson(json, type)
    }

    fun <T> fromJson(json: String, clazz: Class<T>): T {
        return gson.fromJson(json, clazz)
    }

    val gson: Gson
        get() = sharedGson

    fun toJsonArray(input: Any): JsonArray {
        return when (input) {
            is JsonArray -> input
            is JsonElement -> JsonArray(listOf(input))
            is List<*> -> {
                // String items are parsed as JSON text rather than wrapped, so listOf("1",
                // mapOf("a" to 2)) becomes [1,{"a":2}].
                JsonArray(input.map { item ->
                    when (item) {
                        is JsonElement -> item
                        is String -> json.decodeFromString<JsonElement>(item)
                        else -> json.decodeFromString<JsonElement>(toJson(item))
                    }
                })
            }
            else -> {
                val theJson = if (input is String) {
                    input
                } else {
                    toJson(input)
                }

                // Strings are parsed as they are, while other values go through Gson first. The
                // decode throws if the text is not a JSON array.
                json.decodeFromString<JsonArray>(theJson)
            }

        }

    }

    fun toJsonObject(input: Any): JsonObject {
        return if (input is JsonObject) {
            input
        } else {
            val theJson = if (input is String) {
                input
            } else {
                toJson(input)
            }

            json.decodeFromString<JsonObject>(theJson)
        }
    }
}
