package app.di5

import app.crypto.GsonHolder
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import java.lang.reflect.Type

/**
 * Gson serializer for kotlinx.serialization.json.JsonElement instances.
 * Dispatches across distinct JsonElement subclasses and uses Gson as backing serializer
 * for representations it cannot handle directly (i.e. Object and Array).
 */
class JsonElementSerializer : JsonSerializer<JsonElement> {
    val booleanPattern = "(true|false)".toRegex()
    val decimalPattern = "[\\-0-9]*.[\\-0-9]*([eE][+\\-]?[0-9]+)?".toRegex()
    val integerPattern = "[0-9]*".toRegex()
    /**
     * Serialize a [JsonElement] to a Gson [com.google.gson.JsonElement] instance.
     */
    override fun serialize(src: JsonElement, typeOfSrc: Type?, context: JsonSerializationContext?): com.google.gson.JsonElement {
        // JsonNull is a subclass of JsonPrimitive in kotlinx, so it must be matched first.
        // Otherwise null would reach convertPrimitive and come out as the string "null".
        return when(src) {
            is JsonNull             -> convertNull()
            is JsonObject           -> convertObject(src)
            is JsonPrimitive        -> convertPrimitive(src)
            is JsonArray            -> convertArray(src)
            else                    -> convertElement(src)
        }
    }

    /**
     * Generic element type; attempt to convert this representation to a Gson element type.
     */
    private fun convertElement(src: JsonElement?): com.google.gson.JsonElement {
        // Relies on toString() giving the JSON text of the element, which Gson then parses back.
        val representation = src.toString()
        return GsonHolder.gson.fromJson(representation, com.google.gson.JsonElement::class.java)
    }

    /**
     * Represents the "null" value. Directly converted to [com.google.gson.JsonNull.INSTANCE].
     */
    private fun convertNull(): com.google.gson.JsonNull {
        // Gson's shared null singleton, so no new element is created.
        return com.google.gson.JsonNull.INSTANCE
    }

    /**
     * Represents an Object in JSON. Gson parses the textual form of the object.
     */
    private fun convertObject(src: JsonObject?): com.google.gson.JsonObject {
        // Round-trips through text, so nested values are re-parsed by Gson rather than converted
        // one by one.
        val representation = src.toString()
        return GsonHolder.gson.fromJson(representation, com.google.gson.JsonObject::class.java)
    }

    /**
     * Represents an Array in JSON. Gson parses the textual form of the array.
     */
    private fun convertArray(src: JsonArray?): com.google.gson.JsonArray {
        val representation = src.toString()
        return GsonHolder.gson.fromJson(representation, com.google.gson.JsonArray::class.java)
    }

    /**
     * Represents a Primitive in JSON. These are converted to [com.google.gson.JsonPrimitive] in the following order:
     *
     * 1. `String` type, if the input is a kotlinx JSON string: create a new instance wrapping the inner value; this
     *    property _does not include any quotes that may have wrapped the string_.
     * 2. `Boolean` type, if the input is `true` or `false`.
     * 3. `Long` type, if the input matches `[0-9]*`.
     * 4. Decimal values matching the decimal pattern are parsed by Gson.
     *
     * Anything else is logged and wrapped as a String.
     */
    private fun convertPrimitive(src: JsonPrimitive?): com.google.gson.JsonPrimitive {
        when {
            src?.isString == true -> {
                // content holds the value without its surrounding quotes. Checking isString first
                // keeps a quoted "true" or "42" as a string.
                return com.google.gson.JsonPrimitive(src.content)
            }
            booleanPattern.matches(src?.content ?: "") -> {
                // The pattern already limits content to true or false, so comparing with "true"
                // gives the boolean.
                return com.google.gson.JsonPrimitive(src?.content == "true")
            }
            // The whole content must be digits with no sign. For example, "42" becomes Long 42,
            // while "-3" falls through to the decimal check.
            integerPattern.matches(src?.content ?: "") -> {
                // Digit runs beyond the Long range are kept as a BigInteger.
                return com.google.gson.JsonPrimitive(src!!.content.let { it.toLongOrNull() ?: it.toBigInteger() })
            }
            // Covers signed and fractional text such as "-3" or "1.5", which Gson parses into a
            // number primitive.
            decimalPattern.matches(src?.content ?: "") -> {
                val representation = src!!.content
                return GsonHolder.gson.fromJson(representation, com.google.gson.JsonPrimitive::class.java)
            }
            else -> {
                Log2.logger.logTrace("JSON primitive type not recognized. Resulting serialized JSON may be incorrect.")
            }
        }

        // Anything unmatched is wrapped as a string of its content.
        return com.google.gson.JsonPrimitive(src?.content)
    }
}
