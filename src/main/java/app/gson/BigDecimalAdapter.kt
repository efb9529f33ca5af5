/*
 * Gson adapter that reads JSON values as BigDecimal through a US-locale number format and writes
 * BigDecimal values straight to the JSON writer. A JSON null is read as zero.
 */
package app.gson

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken
import com.google.gson.stream.JsonWriter
import java.io.IOException
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.Locale

class BigDecimalAdapter : TypeAdapter<BigDecimal>() {

    /**
     * Parse results are BigDecimal because isParseBigDecimal is set, and grouping lets text such
     * as "1,234.5" parse as 1234.5. The fraction and integer digit limits apply to formatting
     * only.
     */
    val format: DecimalFormat = (NumberFormat.getInstance(Locale.US) as DecimalFormat).apply {
        roundingMode = RoundingMode.HALF_EVEN
        maximumFractionDigits = 2
        minimumIntegerDigits = 2
        isGroupingUsed = true
        isParseBigDecimal = true
    }

    @Throws(IOException::class)
    override fun write(writer: JsonWriter, value: BigDecimal?) {
        writer.value(value)
    }

    @Throws(IOException::class)
    override fun read(reader: JsonReader): BigDecimal {
        if (reader.peek() == JsonToken.NULL) {
            reader.nextNull()
            // A JSON null becomes zero rather than null, so reading never returns null.
            return BigDecimal.ZERO
        }
        try {
            // Numeric JSON tokens are also accepted, because nextString returns them as text. Any
            // failure here becomes a RuntimeException.
            return format.parse(reader.nextString()) as BigDecimal
        } catch (e: Exception) {
            throw RuntimeException("Could not parse BigDecimal.")
        }
    }
}
