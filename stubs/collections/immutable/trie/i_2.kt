// Stands in for kotlinx.collections.immutable's PersistentHashMapBuilderEntriesIterator, relocated
// by the original build as collections.immutable.trie.i_2: the iterator whose entries write their
// new values back through it.
package collections.immutable.trie

abstract class i_2<K, V> {
    abstract fun setValue(key: K, newValue: V)
}
