/*
 * Supplies a plain GsonBuilder and helpers that attach this package's type adapters to a given
 * builder. Each helper returns the same builder, so calls can be chained.
 */
package app.gson

import com.google.gson.GsonBuilder
import java.math.BigDecimal
import java.time.LocalDate
import java.time.LocalDateTime

class GsonConfig {

    fun newGsonBuilder(): GsonBuilder {
        return GsonBuilder()
    }

    /**
     * Registers the BigDecimal, LocalDateTime and LocalDate adapters. The adapter instances are
     * passed in, not created here.
     */
    fun registerAdapters(
        gsonBuilder: GsonBuilder,
        bigDecimalTypeAdapter: BigDecimalAdapter,
        localDateTimeTypeAdapter: LocalDateTimeAdapter,
        localDateTypeAdapter: LocalDateAdapter,
    ): GsonBuilder {
        return gsonBuilder
            .registerTypeAdapter(BigDecimal::class.java, bigDecimalTypeAdapter)
            .registerTypeAdapter(LocalDateTime::class.java, localDateTimeTypeAdapter)
            .registerTypeAdapter(LocalDate::class.java, localDateTypeAdapter)
    }

    /**
     * Registers only the LocalDateTime adapter, which leaves BigDecimal and LocalDate to whatever
     * the builder already has.
     */
    fun registerLocalDateTime(
        gsonBuilder: GsonBuilder,
        localDateTimeTypeAdapter: LocalDateTimeAdapter,
    ): GsonBuilder {
        return gsonBuilder
            .registerTypeAdapter(LocalDateTime::class.java, localDateTimeTypeAdapter)
    }
}
