// Stands in for kotlinx.collections.immutable's PersistentHashMap, relocated by the original build
// as collections.immutable.trie.d_2 (l = put, m = remove, c.a() = emptyOf): an immutable map whose
// changes return a new map and leave this one as it was.
package collections.immutable.trie

class d_2<K, V> private constructor(private val entries: Map<K, V>) {

    val size: Int
        get() = entries.size

    fun containsKey(key: K): Boolean = entries.containsKey(key)

    operator fun get(key: K): V? = entries[key]

    fun l(key: K, value: V): d_2<K, V> {
        if (entries.containsKey(key) && entries[key] === value) return this
        return d_2(HashMap(entries).apply { put(key, value) })
    }

    fun m(key: K): d_2<K, V> {
        if (!entries.containsKey(key)) return this
        return d_2(HashMap(entries).apply { remove(key) })
    }

    companion object c {
        private val EMPTY = d_2<Any?, Any?>(emptyMap())

        @Suppress("UNCHECKED_CAST")
        fun <K, V> a(): d_2<K, V> = EMPTY as d_2<K, V>
    }
}
