/*
 * Walks the key/value slots of a trie buffer and returns each pair combined with parent through
 * c_2.
 */
package collections.immutable.trie

import collections.immutable.trie.c_2
import collections.immutable.trie.i_2

@Suppress("UNCHECKED_CAST")
internal class TrieEntryIterator<K, out V>(
    val parent: i_2<K, @UnsafeVariance V>
) : Iterator<Map.Entry<K, V>>, TrieNodeBaseIterator<K, @UnsafeVariance V, Map.Entry<K, V>>() {

    override fun next(): Map.Entry<K, V> {
        v0.a_2.a(hasRemainingEntries())
        // Index moves past the pair before reading, so the key sits at index - 2 and the value at
        // index - 1.
        this.index += 2
        return c_2(this.parent, buffer[index - 2] as K, buffer[index - 1] as V)
    }
}
