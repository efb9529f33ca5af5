package app.crypto

/**
 * Represents a map-like data structure that allows multiple values per key.
 *
 * @param K the type of keys in this multimap
 * @param V the type of values in this multimap
 */
interface MultiMap<K, V> {

    /**
     * Returns the list of values associated with a key.
     *
     * @param key the key
     * @return the list of values associated with the given key
     */
    operator fun get(key: K): List<V>

    /**
     * Returns a set containing all key-value pairs in this multimap.
     *
     * @return the set of entries
     */
    fun entries(): Set<Entry<K, V>>

    /**
     * Represents key-values pair of [MultiMap].
     *
     * @param K the type of keys in this multimap
     * @param V the type of values in this multimap
     */
    interface Entry<K, V> {

        /**
         * The key of this entry.
         */
        val key: K

        /**
         * The list of value of this entry.
         */
        val values: List<V>
    }
}
