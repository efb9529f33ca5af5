/*
 * Keeps a coroutine's evaluation state as a context element, found through its companion Key, so
 * code running under that context can read it with coroutineContext[EvalContext]. It holds two
 * separate stores: a map from data identifiers to EvalResult guarded by a coroutine Mutex, and a
 * ValueStore of typed slots guarded by synchronized blocks.
 */
package app.di5

import app.crypto.DataIdentifier
import kotlin.Pair
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class EvalContext : AbstractCoroutineContextElement(Key) {
    companion object Key : CoroutineContext.Key<EvalContext>

    private val evals = mutableMapOf<DataIdentifier<*>, EvalResult>()

    /**
     * Later entries replace earlier ones with an equal identifier, both within newEvals and
     * against what is already stored.
     */
    suspend fun putEvals(newEvals: List<Pair<DataIdentifier<*>, EvalResult>>) {
        with(mutex) {
            withLock {
                evals.putAll(newEvals)
            }
        }
    }

    /**
     * Identifiers that have no stored result are left out, so the list can be shorter than ids;
     * results come in the map's insertion order, not the order of ids.
     */
    suspend fun getEvals(ids: Collection<DataIdentifier<*>>): List<Pair<DataIdentifier<*>, EvalResult>> {
        with(mutex) {
            withLock {
                return evals
                    .asSequence()
                    .filter { ids.contains(it.key) }
                    .map { Pair(it.key, it.value) }
                    .toList()
            }
        }
    }

    /**
     * Returns null both when the slot was never set and when null was stored in it.
     */
    operator fun<T> get(key: Slot<T>): T? = store.get(key)

    operator fun<T> set(key: Slot<T>, value: T) = store.set(key, value)

    // Typed key for values kept in the context's store.
    interface Slot<T : Any?>

    class ValueStore {
        private val values: MutableMap<Slot<*>, Any?> = mutableMapOf()

        operator fun <T : Any?> get(key: Slot<T>): T? {
            synchronized(values) {
                // The cast is not checked at runtime; it matches because set only accepts a value
                // of the slot's own T.
                @Suppress("UNCHECKED_CAST")
                return values[key] as T?
            }
        }

        operator fun <T : Any?> set(key: Slot<T>, value: T) {
            synchronized(values) {
                values[key] = value
            }
        }
    }

    private val mutex = Mutex()
    private val store = ValueStore()
}
