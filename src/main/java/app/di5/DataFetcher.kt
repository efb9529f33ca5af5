/*
 * Resolves a list of data identifiers into evaluation results, reusing any results cached in an
 * EvalContext found in the coroutine context and fetching the rest from registered Collector
 * providers. Providers are registered first, and each identifier they list maps to that provider's
 * registration. In fetchAll, uncached identifiers are grouped by provider, and each group is
 * fetched in its own async task on Dispatchers.Default. Each raw value is then turned into an
 * EvalResult, with simple coercion toward the datum's declared String, Int, Long or Boolean type.
 * New results are written back to the context.
 */
package app.di5

import app.crypto.Collector
import app.crypto.DataIdentifier
import app.crypto.NoProviderStub
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import kotlin.reflect.KType
import kotlin.reflect.typeOf

class DataFetcher {

    data class ProviderRegistration(val provider: Collector) {
        // One mutex per provider so a provider is never asked to collect two datums
        // at once, while different providers collect concurrently.
        val mutex = Mutex()
    }

    private val registrations = mutableListOf<ProviderRegistration>()
    /**
     * Maps each datum to the registration that serves it; it is filled only by registerProviders.
     */
    private val providerByDatum = mutableMapOf<DataIdentifier<*>, ProviderRegistration>()

    fun registerProviders(providers: List<Collector>) {
        providers.forEach { provider ->
            val registration = ProviderRegistration(provider)
            registrations.add(registration)
            // If two providers list the same datum, the one registered later overwrites the
            // earlier entry and serves it.
            provider.getItems().forEach { providerByDatum[it] = registration }
        }
    }

    suspend fun fetchAll(datums: List<DataIdentifier<*>>): EvalResults = withContext(Dispatchers.Default) {
        val evalContext = coroutineContext[EvalContext.Key]
        // With no EvalContext in the coroutine context, cached is empty and every datum is
        // fetched.
        val cached = evalContext?.getEvals(datums).orEmpty()
        val cachedKeys = cached.map { it.first }
        val uncached = datums.filterNot { it in cachedKeys }

        // Group by provider so distinct providers run in parallel, each fetching its own.
        val byProvider = uncached.groupBy { providerByDatum[it] }

        // Datums with no provider end up under a null key and are passed to fetchRegistration like
        // any other group; coroutineScope waits for every group before continuing.
        val fetchedEvals = coroutineScope {
            byProvider.map { (registration, providerDatums) ->
                async { fetchRegistration(registration, providerDatums) }
            }.flatMap { it.await() }
        }

        evalContext?.putEvals(fetchedEvals)
        // The results are ordered with cached entries first, then fetched ones by provider group,
        // not in the order of the datums argument.
        EvalResults(cached + fetchedEvals)
    }

    private suspend fun fetchRegistration(
        registration: ProviderRegistration?,
        datums: List<DataIdentifier<*>>
    ): List<Pair<DataIdentifier<*>, EvalResult>> {
        // Each datum with no provider gets NoProviderStub as its result instead of failing the
        // whole fetch.
        if (registration == null) return datums.map { it to NoProviderStub }
        // Holding the provider's mutex makes concurrent fetchAll calls that share this provider
        // wait for each other.
        return registration.mutex.withLock { fetchWith(datums, registration.provider) }
    }

    private suspend fun fetchWith(
        dataIds: List<DataIdentifier<*>>,
        provider: Collector
    ): List<Pair<DataIdentifier<*>, EvalResult>> {
        // Each datum is collected in turn, and a throw becomes that datum's result, so the
        // remaining datums are still collected.
        return dataIds.map { dataId ->
            dataId to try {
                val value = provider.collect(dataId)
                toEvalResult(provider, dataId, value)
            } catch (e: Throwable) {
                EvalResult.fromThrowable(e)
            }
        }
    }

    private fun toEvalResult(
        provider: Collector,
        dataId: DataIdentifier<*>,
        value: Any?
    ): EvalResult {
        // A provider may return a finished EvalResult or an Exception directly; only other values
        // are coerced.
        if (value is EvalResult) return value
        if (value is Exception) return EvalResult.fromThrowable(value)
        return EvalResult.fromValue(coerce(provider, dataId, value))
    }

    private fun coerce(
        provider: Collector,
        dataId: DataIdentifier<*>,
        value: Any?
    ): Any? {
        val datumType = dataId.valueDataType
        return if (value == null) {
            // A null value is accepted only when the declared type is nullable; otherwise error
            // throws, and fetchWith records the failure.
            if (datumType.isMarkedNullable) null
            else error("DataProvider ${provider::class} produced a `null` value for for datum $dataId, which cannot be null.")
        } else if (datumType == STRING_TYPE || datumType == NULLABLE_STRING_TYPE) {
            if (value is String) {
                value
            } else {
                Log2.logTrace("DataProvider ${provider::class} produced a ${value::class} ($value) when a ${String::class} was required. Attempting coercion.")
                // For example, an Int 42 becomes the String "42".
                value.toString()
            }
        } else if (datumType == INT_TYPE || datumType == NULLABLE_INT_TYPE) {
            if (value is Int) {
                value
            } else {
                Log2.logTrace("DataProvider ${provider::class} produced a ${value::class} ($value) when a ${Int::class} was required. Attempting coercion.")
                // A String that is not a number, such as "abc", makes toInt throw, which fetchWith
                // turns into a failed result.
                when (value) {
                    is String -> value.toInt()
                    is Long -> {
                        // A Long of 3000000000 fails this check and throws IllegalStateException.
                        check(value < Int.MAX_VALUE)
                        value.toInt()
                    }
                    is Float -> {
                        check(value < Int.MAX_VALUE)
                        // Float and Double values are truncated toward zero, so 3.9 becomes 3.
                        value.toInt()
                    }
                    is Double -> {
                        check(value < Int.MAX_VALUE)
                        value.toInt()
                    }
                    else -> error("For $dataId, DataProvider ${provider::class} produced a ${value::class} value ($value) when an ${Int::class} was required. Coercion is not possible.")
                }
            }
        } else if (datumType == LONG_TYPE || datumType == NULLABLE_LONG_TYPE) {
            if (value is Long) {
                value
            } else {
                Log2.logTrace("DataProvider ${provider::class} produced a ${value::class} value ($value) when a ${Long::class} was required. Attempting coercion.")
                // Fractional numbers are truncated here too, so 2.7 becomes 2L.
                when (value) {
                    is String -> value.toLong()
                    is Int -> value.toLong()
                    is Float -> value.toLong()
                    is Double -> value.toLong()
                    else -> error("For $dataId, DataProvider ${provider::class} produced a ${value::class} value when an ${Long::class} was required. Coercion is not possible.")
                }
            }
        } else if (datumType == BOOLEAN_TYPE || datumType == NULLABLE_BOOLEAN_TYPE) {
            if (value is Boolean) {
                value
            } else {
                Log2.logTrace("DataProvider ${provider::class} produced a ${value::class} value ($value) when a ${Long::class} was required. Attempting coercion.")
                when (value) {
                    is String -> value.toBooleanStrict()
                    else -> error("For $dataId, DataProvider ${provider::class} produced a ${value::class} value when an ${Int::class} was required. Coercion is not possible.")
                }
            }
        } else {
            // Values for any other declared type are passed through without checking.
            value
        }
    }

    companion object {
        /**
         * KType equality includes nullability, so each type appears in both its plain and nullable
         * form.
         */
        val STRING_TYPE: KType = typeOf<String>()
        val NULLABLE_STRING_TYPE: KType = typeOf<String?>()
        val INT_TYPE: KType = typeOf<Int>()
        val NULLABLE_INT_TYPE: KType = typeOf<Int?>()
        val LONG_TYPE: KType = typeOf<Long>()
        val NULLABLE_LONG_TYPE: KType = typeOf<Long?>()
        val BOOLEAN_TYPE: KType = typeOf<Boolean>()
        val NULLABLE_BOOLEAN_TYPE: KType = typeOf<Boolean?>()
    }
}
