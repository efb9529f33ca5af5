package app.di5

import app.crypto.CollectedValue
import app.crypto.DataIdentifier
import app.crypto.DisclosureResult
import app.crypto.EmptyResult
import app.crypto.ExceptionHolder
import app.crypto.MessageHolder
import app.crypto.NoProviderStub
import app.crypto.PermissionDenial
import app.crypto.UnsupportedValue

class EvalResults(evals: List<Pair<DataIdentifier<*>, EvalResult>>) {

    /**
     * If the same identifier appears more than once, the last pair wins.
     */
    private val results: Map<DataIdentifier<*>, EvalResult> = evals.toMap()

    @Suppress("UNCHECKED_CAST")
    fun <T> getOrElse(id: DataIdentifier<T>, fallback: (EvalResult) -> T): T {
        return when (val result = results[id]) {
            is CollectedValue -> result.value as T
            null -> throw NoSuchElementException("$id was not collected")
            else -> {
                return fallback(result)
            }
        }
    }

    fun <T> getResult(id: DataIdentifier<T>): EvalResult? {
        return results[id]
    }

    /**
     * Unsafely get a value, or get null if the value could not be evaluated fully.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrNull(id: DataIdentifier<T>): T? {
        return when (val result = results[id]) {
            is CollectedValue -> result.value as T?
            null -> throw NoSuchElementException("$id was not collected")
            is MessageHolder -> {
                Log2.logger.error("Datum $id unavailable due to $result")
                null
            }

            else -> {
                Log2.logger.warning("Datum $id unavailable due to $result")
                null
            }
        }
    }

    /**
     * Get a value, or an exception if the value could/should not be evaluated.
     */
    @Suppress("UNCHECKED_CAST")
    fun <T> getOrThrow(id: DataIdentifier<T>): T {
        // A held exception is rethrown as is. Empty and unsupported results throw a plain
        // Exception, other failures IllegalStateException, and a never-collected identifier
        // NoSuchElementException.
        return when (val result = results[id]) {
            is CollectedValue -> result.value as T
            is ExceptionHolder -> {
                throw result.exception
            }

            is MessageHolder -> {
                throw IllegalStateException("$id unavialable due an error: ${result.message}")
            }

            is DisclosureResult -> {
                val missingDisclosure = result.disclosure
                throw IllegalStateException("$id unavailable due to missing disclosure: $missingDisclosure")
            }

            is PermissionDenial -> {
                throw IllegalStateException("$id unavailable due to missing permission: ${result.getPermission()}")
            }

            EmptyResult, UnsupportedValue -> {
                throw Exception("Datum $id is not available on this device")
            }

            is NoProviderStub -> {
                throw IllegalStateException("No DataProvider found for $id")
            }

            null -> throw NoSuchElementException("$id was not collected")

            else -> throw IllegalStateException("$id unavailable: $result")
        }
    }

}
