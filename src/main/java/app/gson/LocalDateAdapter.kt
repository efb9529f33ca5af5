/*
 * Gson adapter that converts LocalDate to and from year-month-day strings, with JSON null mapped
 * to null in both directions.
 */
package app.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.time.LocalDate
import java.time.format.DateTimeFormatter

class LocalDateAdapter : TypeAdapter<LocalDate>() {

    /**
     * The pattern needs two digits each for month and day, so text with a single-digit month or
     * day fails to parse.
     */
    val formatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: LocalDate?) {
        if (value != null) writer.value(value.format(formatter)) else writer.nullValue()
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): LocalDate? {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            return null
        }
        try {
            return LocalDate.parse(reader.nextString(), formatter)
        } catch (e: Exception) {
            // Any failure, including a non-string token, becomes a RuntimeException.
            throw RuntimeException("Could not parse LocalDate.")
        }
    }
}
