/*
 * Gson adapter that converts LocalDateTime to and from ISO local date-time strings, with JSON null
 * mapped to null in both directions.
 */
package app.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter

class LocalDateTimeAdapter : TypeAdapter<LocalDateTime>() {

    /**
     * On input this formatter accepts optional seconds and fractions but no offset or zone, so
     * text that ends in an offset fails to parse.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ISO_LOCAL_DATE_TIME

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: LocalDateTime?) {
        if (value != null) writer.value(value.format(formatter)) else writer.nullValue()
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): LocalDateTime? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        try {
            return LocalDateTime.parse(reader.nextString(), formatter)
        } catch (e: Exception) {
            // Any failure, including a non-string token, becomes a RuntimeException.
            throw RuntimeException("Could not parse DateTime.")
        }
    }
}
