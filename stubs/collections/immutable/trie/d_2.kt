// Stands in for kotlinx.collections.immutable's PersistentHashMap, relocated by the original build
// as collections.immutable.trie.d_2 (l = put, m = remove, c.a() = emptyOf): an immutable map whose
// changes return a new map and leave this one as it was.
package collections.immutable.trie

class d_2<K, V> private constructor(private val contents: Map<K, V>) : Map<K, V> by contents {

    fun l(key: K, value: V): d_2<K, V> {
        if (contents.containsKey(key) && contents[key] === value) return this
        return d_2(HashMap(contents).apply { put(key, value) })
    }

    fun m(key: K): d_2<K, V> {
        if (!contents.containsKey(key)) return this
        return d_2(HashMap(contents).apply { remove(key) })
    }

    companion object c {
        private val EMPTY = d_2<Any?, Any?>(emptyMap())

        @Suppress("UNCHECKED_CAST")
        fun <K, V> a(): d_2<K, V> = EMPTY as d_2<K, V>
    }
}
