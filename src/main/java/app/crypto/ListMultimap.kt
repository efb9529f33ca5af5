/*
 * A mutable multimap from keys to lists of values, backed by a map of mutable lists. put and set
 * append instead of replacing, and removing the last value of a key drops that key.
 */
package app.crypto

internal class ListMultimap<K : Any, V : Any> : CacheMap<K, V> {
    data class Entry<K, V>(
        override val key: K,
        override val values: List<V>,
    ) : MultiMap.Entry<K, V>

    /**
     * Duplicate keys are merged in order, so [(a,[1]), (a,[2])] gives a -> [1, 2].
     */
    constructor(pairs: Collection<Pair<K, List<V>>> = listOf()) {
        pairs.forEach { (key, values) ->
            map.getOrPut(key) { mutableListOf() }.apply { addAll(values) }
        }
    }

    private val map = mutableMapOf<K, MutableList<V>>()

    override fun get(key: K): List<V> = map[key].orEmpty()
    /**
     * Each entry wraps the stored list without copying it, so later changes to the map show
     * through.
     */
    override fun entries() = map.entries
            .map { Entry(it.key, it.value) }.toSet()

    /**
     * Appends a single value; after put(k, [0]) a call to set(k, 1) leaves [0, 1].
     */
    fun set(key: K, value: V) {
        put(key, listOf(value))
    }

    fun put(key: K, values: Collection<V>) {
        map.getOrPut(key) { mutableListOf() }.apply { addAll(values) }
    }

    fun putAll(other: MultiMap<out K, V>) {
        other.entries().forEach {
            put(it.key, it.values)
        }
    }

    fun containsKey(id: K): Boolean = id in map

    fun isEmpty(): Boolean = map.isEmpty()

    fun size(): Int = map.size

    fun remove(key: K): MutableList<V>? = map.remove(key)

    fun remove(key: K, datum: V): Boolean {
        var removed = false
        map[key]?.let {
            it.remove(datum)
            removed = true
        }
        // Drops the key when its list is left empty, so containsKey and size do not count keys
        // that have no values.
        if (map[key]?.isEmpty() == true) {
            map.remove(key)
        }
        return removed
    }

    fun clear() = map.clear()

    fun keySet(): Set<K> = map.keys
}
